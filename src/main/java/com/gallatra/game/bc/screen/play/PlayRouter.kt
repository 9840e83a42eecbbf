/*
 * Leaves the play screen for the home screen through the navigator, which by default is resolved
 * from the dependency container.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.screen.home.HomeScreen

class PlayRouter(
    private val navigator: ScreenNavigator = DependencyContainer.context.getProvider(ScreenNavigator::class.java)()
) : Play.RoutingLogic {
    override fun back() {
        navigator.game.setScreen(HomeScreen::class.java)
    }

}
