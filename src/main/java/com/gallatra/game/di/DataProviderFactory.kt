package com.gallatra.game.di

import com.gallatra.game.cross.DataProvider

/**
 * Makes one provider for each worker that connects to the realtime database.
 */
interface DataProviderFactory {
    fun createProvider(): DataProvider
}
