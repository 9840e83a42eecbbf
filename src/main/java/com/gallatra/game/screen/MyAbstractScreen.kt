package com.gallatra.game.screen

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.gallatra.game.di.Assets
import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.GraphicContainer
import ktx.app.KtxScreen

/**
 * A screen drawn by one stage on the shared viewport and batch. Every show() builds the view anew
 * on a cleared stage, so MyGame.resume can call it again after the assets reload.
 */
abstract class MyAbstractScreen : KtxScreen {
    protected val assets: Assets = DependencyContainer.context.inject()
    val mStage: Stage = DependencyContainer.context.inject<GraphicContainer>().let { Stage(it.viewport, it.batch) }
    val mWidth: Float
        get() = mStage.width
    val mHeight: Float
        get() = mStage.height

    abstract fun loadAssets()
    abstract fun initView()

    fun addToScreen(actor: Actor) = mStage.addActor(actor)

    /**
     * Called by the back key (Android) or Escape (desktop).
     */
    protected open fun onBack() = Unit

    override fun show() {
        mStage.clear()
        // The root spans the stage, so actors placed against their parent on it use the stage size.
        mStage.root.setSize(mWidth, mHeight)
        loadAssets()
        initView()
        mStage.addListener(object : InputListener() {
            override fun keyDown(event: InputEvent, keycode: Int): Boolean {
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false
                onBack()
                return true
            }
        })
        Gdx.input.setCatchKey(Input.Keys.BACK, true)
        Gdx.input.inputProcessor = mStage
    }

    override fun render(delta: Float) {
        mStage.act(delta)
        mStage.draw()
    }

    override fun resize(width: Int, height: Int) {
        mStage.viewport.update(width, height, true)
        mStage.root.setSize(mWidth, mHeight)
    }

    override fun dispose() {
        mStage.dispose()
    }
}
