package com.gallatra.game.di

import ktx.inject.Context

/**
 * Holds the injection context that MyGame.create sets; routers, workers and screens read their
 * dependencies from it.
 */
object DependencyContainer {
    lateinit var context: Context
}
