/*
 * Shows a background of firework particle effects. Twelve effects load at construction, each frame
 * advances them, and a finished effect may relaunch at a random spot inside the actor's width and
 * height. Only running effects are drawn.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable

class FireworkActor : Actor() {
    private val effectList: MutableList<ParticleEffect> = ArrayList()

    companion object {
        // Applies per effect per frame: at 60 frames a second, an idle effect relaunches after
        // about 100 frames, near 1.7 seconds, on average.
        private const val CHANCE = 1F / 100F
    }

    init {
        val imagesDir = Gdx.files.internal("effects/images")
        for (i in 1..12) {
            val effectFile = Gdx.files.internal("effects/salut" + i + ".p")
            val effect = ParticleEffect()
            effect.load(effectFile, imagesDir)
            effect.scaleEffect(0.5f)
            effectList.add(effect)
        }
        // Input passes through to the actors underneath.
        touchable = Touchable.disabled
    }

    override fun act(delta: Float) {
        super.act(delta)
        effectList.forEach {
            it.update(delta)
            if (it.isComplete && MathUtils.randomBoolean(CHANCE)) {
                // Coordinates run from 0 to width and height; the actor's own x and y are not
                // added.
                it.setPosition(MathUtils.random(width), MathUtils.random(height))
                it.start()
            }
        }
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        effectList.filter { !it.isComplete }.forEach { it.draw(batch) }
    }

    // Removed from its stage (a cleared or disposed stage too), it frees the effects' textures.
    override fun setStage(stage: Stage?) {
        super.setStage(stage)
        if (stage == null) effectList.forEach { it.dispose() }
    }
}
