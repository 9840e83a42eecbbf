/*
 * Navigates away from the play screen; the navigator defaults to one resolved from
 * DependencyContainer at construction, and back switches the game to HomeScreen.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.screen.home.HomeScreen

class PlayRouter(private val navigator: ScreenNavigator = DependencyContainer.context.getProvider(ScreenNavigator::class.java)()) : Play.RoutingLogic {

    override fun back() {
        navigator.game.setScreen(HomeScreen::class.java)
    }
}
