package com.gallatra.game.di

import ktx.app.KtxGame
import ktx.app.KtxScreen

/**
 * Gives routers the game whose screens they switch.
 */
class ScreenNavigator(val game: KtxGame<KtxScreen>)
