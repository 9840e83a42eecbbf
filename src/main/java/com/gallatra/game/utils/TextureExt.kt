/*
 * Extension functions that wrap a texture region or nine-patch in the matching scene2d Drawable,
 * for widgets that take a Drawable.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

fun TextureRegion.toDrawable(): Drawable {
    return TextureRegionDrawable(this)
}

fun NinePatch.toDrawable(): Drawable {
    return NinePatchDrawable(this)
}
