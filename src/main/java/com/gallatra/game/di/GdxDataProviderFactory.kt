/*
 * Gives every caller a new GdxDataProvider that polls the same database URL, which is DATABASE_URL
 * unless another is given.
 */
package com.gallatra.game.di

import com.gallatra.game.DATABASE_URL
import com.gallatra.game.cross.DataProvider
import com.gallatra.game.cross.GdxDataProvider

class GdxDataProviderFactory(private val databaseUrl: String = DATABASE_URL) : DataProviderFactory {
    override fun createProvider(): DataProvider = GdxDataProvider(databaseUrl)
}
