/*
 * Declares the splash screen's marker view and its single route to home.
 */
package com.gallatra.game.screen.splash

interface Splash {
    interface View
    interface RoutingLogic {
        fun navigateToHome()
    }
}
