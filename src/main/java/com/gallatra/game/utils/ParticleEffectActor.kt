/*
 * Lets a ParticleEffect live in a scene2d stage, advancing, drawing and moving with the actor.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.scenes.scene2d.Actor

open class ParticleEffectActor(
        val effect: ParticleEffect,
        var timeScale: Float = 1f
) : Actor() {

    fun start() {
        effect.start()
    }

    fun reset() {
        effect.reset()
    }

    override fun act(delta: Float) {
        super.act(delta)
        // A timeScale of 0.5 runs the effect at half speed; 0 freezes it.
        effect.update(delta * timeScale)
    }

    override fun draw(batch: Batch, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        effect.draw(batch)
    }

    /**
     * Keeps the emitter at the actor's x and y whenever the actor moves.
     */
    override fun positionChanged() {
        super.positionChanged()
        effect.setPosition(x, y)
    }
}
