/*
 * Puts a Spine skeleton and its animation state into a scene2d actor so the stage drives them. act
 * advances the state, applies it to the skeleton and recomputes world transforms, and draw then
 * renders the skeleton through the given renderer. Position and color changes on the actor are
 * copied onto the skeleton.
 */
package com.gallatra.game.utils

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonRenderer
import com.gallatra.game.di.Assets

class SpineActor(private val skeletonRenderer: SkeletonRenderer<Batch>, spine: Assets.SpineData) : Actor() {
    var skeleton: Skeleton = spine.skeleton
    var animationState: AnimationState = spine.animationState
    
    fun setAnimation(animation: String, loop: Boolean=false) {
        // Plays on track 0 only, so a new call replaces whatever animation that track held.
        animationState.setAnimation(0, animation,loop)
    }
    
    override fun positionChanged() {
        super.positionChanged()
        skeleton.setPosition(x,y)
    }
    
    override fun act(delta: Float) {
        super.act(delta)
        animationState.update(delta)
        animationState.apply(skeleton)
        skeleton.updateWorldTransform()
        
    }
    
    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        skeletonRenderer.draw(batch,skeleton)
    }
    
    override fun setColor(color: Color?) {
        super.setColor(color)
        skeleton.setColor(this.color)
    }
}
