/*
 * Starts the shared MyGame on Android with the status bar hidden and immersive mode, so the game
 * fills the whole screen.
 */
package com.gallatra.game

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

class AndroidLauncher : AndroidApplication() {

    private lateinit var myGame: MyGame
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myGame = MyGame()
        val config = AndroidApplicationConfiguration()
        config.hideStatusBar = true
        config.useImmersiveMode = true
        // initialize hands the game and config to libGDX, which then drives its lifecycle.
        initialize(myGame, config)
    }
}
