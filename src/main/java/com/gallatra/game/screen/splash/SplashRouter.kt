/*
 * Takes the splash screen to HomeScreen through a ScreenNavigator, which is fetched from
 * DependencyContainer when none is passed to the constructor.
 */
package com.gallatra.game.screen.splash

import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.screen.home.HomeScreen

class SplashRouter(
        private val screenNavigator: ScreenNavigator =
                DependencyContainer.context.getProvider(ScreenNavigator::class.java).invoke()
                                                ) : Splash.RoutingLogic {
    override fun navigateToHome() {
        screenNavigator.game.setScreen(HomeScreen::class.java)
    }
}
