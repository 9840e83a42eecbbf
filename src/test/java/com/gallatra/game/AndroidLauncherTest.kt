/*
 * Checks that launching the Android activity under Robolectric installs MyGame as libGDX's
 * application listener.
 */
package com.gallatra.game

import com.badlogic.gdx.Gdx
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidLauncherTest {
    @Test
    fun launcherHandsMyGameToLibGdx() {
        // setup drives the activity through its creation and resume.
        Robolectric.buildActivity(AndroidLauncher::class.java).setup()
        assertTrue(Gdx.app.applicationListener is MyGame)
    }
}
