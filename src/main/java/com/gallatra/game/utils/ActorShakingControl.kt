/*
 * Jitters a group of actors for a set time. shake starts it, and update, called every frame, first
 * moves the actors back by the last offset, then applies a fresh random one while time remains.
 * Each axis moves up to maxDistance, and its sign alternates frame to frame, so the actors bounce
 * across their rest position.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.utils.Align

class ActorShakingControl(private val maxDistance: Float, vararg targets: Actor) {
    private var shakeElapsed = 0F
    private var shakeDuration = 0F
    private var align = 0
    private val targets: MutableList<Actor> = targets.toMutableList()
    private var distanceFromBaseX: Float = 0f
    private var distanceFromBaseY: Float = 0f

    fun shake(durationInSecond: Float) {
        // Elapsed time is not reset, so calling this mid-shake sets the total length rather than
        // adding time.
        shakeDuration = durationInSecond
    }

    fun update(delta: Float) {
        if (distanceFromBaseX != 0f || distanceFromBaseY != 0f) {
            targets.forEach { it.moveBy(-distanceFromBaseX, -distanceFromBaseY) }
            distanceFromBaseX = 0f
            distanceFromBaseY = 0f
        }
        if (shakeElapsed < shakeDuration) {
            shakeElapsed += delta
            align = shake(align)
        } else {
            align = Align.center
            shakeElapsed = 0F
            shakeDuration = 0F
        }
    }

    private fun shake(align: Int): Int {
        var xSign = if (align == Align.center) {
            MathUtils.randomSign().toInt()
        } else if (align and Align.left != 0) 1 else -1
        var ySign = if (align == Align.center) {
            MathUtils.randomSign().toInt()
        } else if (align and Align.top == 0) 1 else -1
        var alignRandom = if (xSign < 0) Align.left else Align.right
        distanceFromBaseX = MathUtils.random(maxDistance) * xSign
        alignRandom = alignRandom or (if (ySign < 0) Align.bottom else Align.top)
        distanceFromBaseY = MathUtils.random(maxDistance) * ySign
        targets.forEach { it.moveBy(distanceFromBaseX, distanceFromBaseY) }
        return alignRandom
    }

    fun isShaking(): Boolean = shakeDuration > 0 && shakeElapsed < shakeDuration

    fun addActor(actor: Actor) {
        targets.add(actor)
    }
}
