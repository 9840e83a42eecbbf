/*
 * An image button that shrinks its image to 90% while pressed and springs back on release. Every
 * setScale variant records the requested scale as the default, so press feedback is relative to
 * whatever scale the caller set. Hit testing is limited to the preferred-size rectangle.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align

class ScalableImageButton : ImageButton {
    private var defaultScaleX = 1f
    private var defaultScaleY = 1f
    private var customOrigin = Align.center

    constructor(imageUp: Drawable) : super(imageUp) {
        init()
    }

    constructor(region: TextureRegion) : this(TextureRegionDrawable(region))

    private fun init() {
        setOrigin(customOrigin)
        image.setOrigin(customOrigin)
        addListener(object : ClickListener() {
            override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                // Restores both the button and the image; setScale here is the override, which
                // rewrites the defaults with the same values.
                setScale(defaultScaleX, defaultScaleY)
                image.setScale(defaultScaleX, defaultScaleY)
            }

            // Returning true only when enabled makes scene2d deliver the drag and touchUp of this
            // press to the listener; a disabled button gets neither.
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                if (!isDisabled) {
                    image.setScale(defaultScaleX * SCALE, defaultScaleY * SCALE)
                    return true
                }
                return false
            }

            override fun touchDragged(event: InputEvent?, x: Float, y: Float, pointer: Int) {
                super.touchDragged(event, x, y, pointer)
                // Dragging off the button, e.g. to x = -5, undoes the shrink; sliding back on
                // shrinks the image again.
                val isTouched = hit(x, y, isTouchable) != null
                if (isTouched) {
                    image.setScale(defaultScaleX * SCALE, defaultScaleY * SCALE)
                } else {
                    image.setScale(defaultScaleX, defaultScaleY)
                }
            }
        })
    }

    override fun hit(x: Float, y: Float, touchable: Boolean): Actor? {
        return if (touchable && isVisible) {
            // Uses strict bounds on prefWidth and prefHeight, not the actual size, so points on
            // the edge miss and children are never returned.
            if (0 < x && x < prefWidth && 0 < y && y < prefHeight) this else null
        } else {
            null
        }
    }

    override fun setScale(scaleXY: Float) {
        super.setScale(scaleXY)
        defaultScaleX = scaleXY
        defaultScaleY = scaleXY
        image.setScale(scaleXY)
    }
    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        image.setScaleX(scaleX)
        defaultScaleX = scaleX
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)
        image.setScaleY(scaleY)
        defaultScaleY = scaleY
    }

    override fun setScale(scaleX: Float, scaleY: Float) {
        super.setScale(scaleX, scaleY)
        defaultScaleX = scaleX
        defaultScaleY = scaleY
        image.setScale(scaleX, scaleY)
    }

    override fun sizeChanged() {
        super.sizeChanged()
        image.setSize(width, height)
        // setOrigin with an Align value uses the current size, so it is redone here: a 200 by 80
        // button pivots at 100, 40.
        setOrigin(customOrigin)
        image.setOrigin(customOrigin)
    }

    companion object {
        /**
         * The pressed scale factor: a default of 1.2 becomes 1.08 while held.
         */
        private const val SCALE = 0.9f
    }
}
