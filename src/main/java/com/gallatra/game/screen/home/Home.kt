/*
 * Declares the home screen's marker view and its four navigation actions.
 */
package com.gallatra.game.screen.home

interface Home {
    interface View
    interface RoutingLogic {
        fun navigateToBC()
        fun navigateToTX()
        fun navigateToXD()
        fun exit()
    }
}
