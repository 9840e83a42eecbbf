/*
 * A two-state image actor. Each click flips isEnabled and fires a pooled ChangeEvent so
 * ChangeListeners on it are notified. draw picks the on or off region by that flag.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Pools

class ToggleButton(
        var on: TextureRegion,
        var off: TextureRegion
) : Actor() {
    
    var isEnabled = false
    
    init {
        // The initial size comes from the on region, so the off region is stretched to it when the
        // two differ.
        setSize(on.regionWidth.toFloat(),on.regionHeight.toFloat())
        setDefaultEvent()
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                isEnabled = !isEnabled
                fireChange()
            }
        })
    }
    
    private fun fireChange() {
        fire(Pools.obtain(ChangeListener.ChangeEvent::class.java))
    }
    
    override fun draw(batch: Batch?, parentAlpha: Float) {
        val region = if (isEnabled) on else off
        val drawWidth = if (width > 0) width else region.regionWidth.toFloat()
        // If width or height is zero or less, draw uses the current region's own size instead.
        val drawHeight = if (height > 0) height else region.regionHeight.toFloat()
        // With a null batch nothing is drawn; scale and rotation apply about the actor's origin.
        batch?.draw(region,x, y, originX, originY, drawWidth, drawHeight, scaleX, scaleY, rotation)
    }
}
