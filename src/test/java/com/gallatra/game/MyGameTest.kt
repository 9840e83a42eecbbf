/*
 * Drives the whole game headless through TestGdx: the splash and home screens, opening each play
 * screen and returning with Escape, exiting from home, and an Android resume. Screens are advanced
 * only by TestGdx.frames, each frame taking 0.1 s of game time, so timings are counted in frames.
 */
package com.gallatra.game

import com.badlogic.gdx.Input
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.SharedLibraryLoader
import com.gallatra.game.bc.screen.play.BCScreen
import com.gallatra.game.screen.MyAbstractScreen
import com.gallatra.game.screen.home.HomeScreen
import com.gallatra.game.screen.splash.SplashScreen
import com.gallatra.game.tx.screen.play.TXScreen
import com.gallatra.game.xd.play.XDScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class MyGameTest {

    @Test
    fun `splash shows the title, then home opens each game, back returns and ends the app on home`() {
        val game = TestGdx.startGame()
        val splash = assertInstanceOf(SplashScreen::class.java, game.shownScreen)
        assertEquals(SPLASH_NAME, splash.mStage.actors.filterIsInstance<Label>().single().text.toString())
        // Still splash after 14 frames, 1.4 s of game time.
        TestGdx.frames(game, 14)
        assertInstanceOf(SplashScreen::class.java, game.shownScreen)
        // Two frames later, 1.6 s, home must be showing.
        TestGdx.frames(game, 2)
        val home = assertInstanceOf(HomeScreen::class.java, game.shownScreen)

        // Background, then the TX, BC and XD buttons.
        val buttons = home.mStage.actors.filterIsInstance<Image>().drop(1)
        listOf(TXScreen::class.java, BCScreen::class.java, XDScreen::class.java).forEachIndexed { index, type ->
            TestGdx.tap(home.mStage, buttons[index])
            // Cast so the play screen's stage can receive the Escape key.
            val play = assertInstanceOf(type, game.shownScreen) as MyAbstractScreen
            play.mStage.keyDown(Input.Keys.ESCAPE)
            assertInstanceOf(HomeScreen::class.java, game.shownScreen)
        }
        // Escape on home ends the app.
        home.mStage.keyDown(Input.Keys.ESCAPE)
        // The exit is posted to the render thread, so runnables must be run before checking.
        TestGdx.app.executeRunnables()
        // HeadlessApplication keeps running private, so it is read by reflection; false means the
        // app was told to stop.
        assertEquals(false, HeadlessApplication::class.java.getDeclaredField("running").apply { isAccessible = true }.get(TestGdx.app))
    }

    @Test
    fun `android resume rebuilds the shown screen without doubling it`() {
        val game = TestGdx.startGame()
        // Sixteen frames reach the home screen, as in the first test.
        TestGdx.frames(game, 16)
        val home = game.shownScreen as HomeScreen
        val actors = home.mStage.actors.size
        val textures = Texture.getNumManagedTextures()
        // Forces libGDX's Android path for resume; the finally block restores it so later tests
        // run as desktop.
        SharedLibraryLoader.isAndroid = true
        try {
            game.resume()
        } finally {
            SharedLibraryLoader.isAndroid = false
        }
        assertEquals(actors, home.mStage.actors.size)
        // The replaced firework freed its textures.
        assertEquals(textures, Texture.getNumManagedTextures())
    }
}
