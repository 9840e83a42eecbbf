/*
 * Opens the game in a desktop window titled SPLASH_NAME and sized to the default world width and
 * height.
 */
package com.gallatra.game

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle(SPLASH_NAME)
    config.setWindowedMode(DEFAULT_WORLD_WIDTH.toInt(), DEFAULT_WORLD_HEIGHT.toInt())
    Lwjgl3Application(MyGame(), config)
}
