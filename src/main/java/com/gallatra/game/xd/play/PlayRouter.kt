/*
 * Handles back navigation by setting the game's screen to HomeScreen, using a navigator resolved
 * from DependencyContainer by default.
 */
package com.gallatra.game.xd.play

import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.screen.home.HomeScreen

class PlayRouter(
    private val navigator: ScreenNavigator = DependencyContainer.context.getProvider(ScreenNavigator::class.java).invoke()
) : Play.RoutingLogic {

    override fun back() {
        navigator.game.setScreen(HomeScreen::class.java)
    }
}
