/*
 * Builds the home menu from a background, a title label, three game buttons and a firework layer,
 * each put on screen through MyAbstractScreen's addToScreen. Button taps and the back action are
 * handed to HomeRouter, which switches to the BC, TX or XD screen or quits. Positions and sizes
 * are worked out from mWidth and mHeight, so the whole layout scales with the screen. Assets are
 * only queued in loadAssets here.
 */
package com.gallatra.game.screen.home

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Scaling
import com.gallatra.game.di.Assets
import com.gallatra.game.screen.MyAbstractScreen
import com.gallatra.game.utils.FireworkActor
import com.gallatra.game.utils.autoSize
import com.gallatra.game.utils.buttonOf
import com.gallatra.game.utils.fitStage
import com.gallatra.game.utils.toDrawable
import com.gallatra.game.utils.topCenter
import ktx.actors.centerPosition

class HomeScreen(
        private val router: HomeRouter = HomeRouter(),
                ) : MyAbstractScreen(), Home.View {
    private var screenPadding = 0f

    override fun loadAssets() {
        assets.load()
    }

    override fun initView() {
        // The padding is a tenth of the screen height, e.g. 72 on a 720-high screen.
        screenPadding = mHeight / 10
        addBackground()
        // Effects are added after the background and buttons, so the firework actor sits above
        // them in the stage's draw order.
        addEffects()
    }

    private fun addBackground() {
        // Scaling.fill keeps the image's aspect ratio while covering the whole area, cropping
        // whatever overflows.
        val bg: Actor = Image(Assets.Images.background().toDrawable(), Scaling.fill)
        addToScreen(bg)
        bg.fitStage()
        bg.centerPosition()
        val label: Label = Label("Game Tổng hợp", Assets.Styles.HIGHLIGHT_LABEL_STYLE())
        addToScreen(label)
        label.topCenter()
        label.setAlignment(Align.center)
        // Three game buttons spread across the screen at 1/6, 3/6 and 5/6 of its width
        buttonOf(Assets.Images.tx_icon()) {
            router.navigateToTX()
        }.apply {
            addToScreen(this)
            // Each button gets half the screen height, e.g. 360 on a 720-high screen.
            autoSize(height = mHeight / 2)
            // With Align.center the given point becomes the button's centre, e.g. on an 1280-wide
            // screen the three centres sit at x ≈ 213, 640 and 1067, all at mid height.
            setPosition(mWidth / 6, mHeight / 2, Align.center)
        }
        buttonOf(Assets.Images.bc_icon()) {
            router.navigateToBC()
        }.apply {
            addToScreen(this)
            autoSize(height = mHeight / 2)
            setPosition(mWidth * 3 / 6, mHeight / 2, Align.center)
        }
        buttonOf(Assets.Images.xd_icon()) {
            router.navigateToXD()
        }.apply {
            addToScreen(this)
            autoSize(height = mHeight / 2)
            setPosition(mWidth * 5 / 6, mHeight / 2, Align.center)
        }
    }

    /**
     * Back on the home screen quits the whole application rather than returning to another screen.
     */
    override fun onBack() = router.exit()

    private fun addEffects() {
        val firework: Actor = FireworkActor()
        addToScreen(firework)
        firework.fitStage()
    }
}
