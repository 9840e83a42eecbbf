/*
 * Carries out home-screen choices by telling the shared ScreenNavigator's game to switch to the
 * chosen screen class, or by quitting the application.
 */
package com.gallatra.game.screen.home

import com.badlogic.gdx.Gdx
import com.gallatra.game.bc.screen.play.BCScreen
import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.tx.screen.play.TXScreen
import com.gallatra.game.xd.play.XDScreen

/**
 * The default navigator is resolved from DependencyContainer when the router is built, so a
 * ScreenNavigator provider has to be registered before then.
 */
class HomeRouter(
        private val navigator: ScreenNavigator =
                DependencyContainer.context.getProvider(ScreenNavigator::class.java).invoke()
                                                ): Home.RoutingLogic {
    override fun navigateToBC() {
        navigator.game.setScreen(BCScreen::class.java)
    }

    override fun navigateToTX() {
        navigator.game.setScreen(TXScreen::class.java)
    }

    override fun navigateToXD() {
        navigator.game.setScreen(XDScreen::class.java)
    }

    override fun exit() {
        Gdx.app.exit()
    }
}
