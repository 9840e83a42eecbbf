/*
 * Shows the opening splash. It first loads the assets and finishes loading them, then lays out the
 * background and a centred, wrapping title. The title fades in over one second, and after 1.5
 * seconds the router is asked to open the home screen.
 */
package com.gallatra.game.screen.splash

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Scaling
import com.gallatra.game.SPLASH_NAME
import com.gallatra.game.di.Assets
import com.gallatra.game.screen.MyAbstractScreen
import com.gallatra.game.utils.centerParent
import com.gallatra.game.utils.fitStage
import com.gallatra.game.utils.toDrawable
import ktx.actors.then

class SplashScreen(
        private val router: Splash.RoutingLogic = SplashRouter(),
                  ) : MyAbstractScreen(), Splash.View {
    override fun loadAssets() {
        assets.apply {
            load()
            // Loading is completed here, before initView reads images, styles and colours from
            // Assets.
            finishLoading()
        }
    }

    override fun initView() {
        val bg: Actor = Image(Assets.Images.background().toDrawable(), Scaling.fill)
        addToScreen(bg)
        bg.fitStage()
        bg.centerParent()
        val label: Label = Label(SPLASH_NAME, Assets.Styles.SPECIAL_LABEL_STYLE())
        addToScreen(label)
        label.apply {
            // Setting the width to the screen width before turning wrapping on makes a long title
            // break into centred lines instead of running off the screen.
            setWidth(mWidth)
            color = Assets.Colors.HIGHLIGHT_TEXT()
            setWrap(true)
            setAlignment(Align.center)
        }
        label.centerParent()
        // Alpha starts at 0 so that fadeIn animates the title from invisible to fully opaque.
        label.color.a = 0f
        label.addAction(Actions.fadeIn(1f))
        // The delay runs on the stage, not on the label, so navigation fires half a second after
        // the one-second fade has ended.
        mStage.addAction(Actions.delay(1.5f) then Actions.run {
            router.navigateToHome()
        })
    }

}
