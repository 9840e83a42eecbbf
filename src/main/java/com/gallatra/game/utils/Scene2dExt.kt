package com.gallatra.game.utils

import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import com.gallatra.game.di.Assets
import ktx.actors.KtxInputListener
import ktx.actors.centerPosition

/** default align is bottom left */
const val DEFAULT_ALIGN = Align.bottomLeft

fun Vector2.width(): Float = x
fun Vector2.height(): Float = y

fun sizeOf(width: Int, height: Int): Vector2 {
  return Vector2().set(width.toFloat(), height.toFloat())
}

/** set the actor center is target actor's center */
fun Actor.centerOf(target: Actor) = apply {
  setPosition(target.getX(Align.center), target.getY(Align.center), Align.center)
}

/** center the actor in the stage when it sits on the stage root, otherwise in its parent */
fun Actor.centerParent() {
  // On the stage root the actor is centred in the stage. Otherwise it is centred in its parent's
  // local space.
  if(parent == stage.root) {
    centerPosition()
  }else {
    setPosition(parent.width / 2, parent.height / 2, Align.center)
  }
}

fun Actor.scaleWidthByScreenRatio(newHeight: Float) {
  val newWidth = scaleWidthByScreenRatio(newHeight, this.width, this.height)
  setSize(newWidth, newHeight)
}

val positionTemp = Vector2()
/** get position with align that you need */
fun Actor.getPosition(align: Int = DEFAULT_ALIGN): Vector2 {
  // The returned vector is one shared instance that the next call, alignToStage or a drag
  // overwrites, so copy it if you need to keep it.
  positionTemp.x = getX(align)
  positionTemp.y = getY(align)
  return positionTemp
}

/** set position with no align which singnify Align.bottomLeft */
fun Actor.setPosition(position: Vector2) {
  setPosition(position.x, position.y)
}

/** set position with align that you need */
fun Actor.setPosition(position: Vector2, align: Int = DEFAULT_ALIGN) {
  setPosition(position.x, position.y, align)
}

/** with a margin distance to top */
fun Actor.top(padding: Float = 0f) = apply {
  setY(parent.height - padding, Align.top)
}

/** with a margin distance to bottom */
fun Actor.bottom(padding: Float = 0f) = apply {
  setY(padding, Align.bottom)
}

/** with a margin distance to left */
fun Actor.left(padding: Float = 0f) = apply {
  x = padding
}

/** with a margin distance to right */
fun Actor.right(padding: Float = 0f) = apply {
  setX(parent.width - padding, Align.right)
}

/** top with left */
fun Actor.topLeft(padding: Float = 0f) = top(padding).left(padding)

/** top with right */
fun Actor.topRight(padding: Float = 0f) = top(padding).right(padding)

/** bottom with left */
fun Actor.bottomLeft(padding: Float = 0f) = bottom(padding).left(padding)

/** bottom with right */
fun Actor.bottomRight(padding: Float = 0f) = bottom(padding).right(padding)

/** center with left */
fun Actor.centerLeft(padding: Float = 0f) {
  setPosition(padding, parent.height / 2, Align.left)
}
/** center with right */
fun Actor.centerRight(padding: Float = 0f) {
  setPosition(parent.width - padding, parent.height / 2, Align.right)
}

/** center with top */
fun Actor.topCenter(padding: Float = 0f) {
  setPosition(parent.width / 2, parent.height - padding, Align.top)
}

/** center with bottom */
fun Actor.bottomCenter(padding: Float = 0f) {
  setPosition(parent.width / 2, padding, Align.bottom)
}

val sizeTemp = Vector2()
/**
 * Returns the shared sizeTemp, which is overwritten by the next call.
 */
fun Actor.getSize(): Vector2 {
  return sizeTemp.set(this.width, this.height)
}

/** for align this above target*/
fun Actor.topOf(target: Actor, padding: Float = 0f) = apply {
  // Uses target.x and target.y, so this actor and target must share a parent coordinate space.
  setPosition(target.x + target.width / 2, target.y + target.height + padding, Align.bottom)
}

/** for align this below target*/
fun Actor.bottomOf(target: Actor, padding: Float = 0f) = apply {
  setPosition(target.x + target.width / 2, target.y - padding, Align.top)
}
/** for align this at the left of target */
fun Actor.leftOf(target: Actor, padding: Float = 0f) = apply {
  setPosition(target.x - padding, target.y + target.height / 2, Align.right)
}
/** for align this at the right of target */
fun Actor.rightOf(target: Actor, padding: Float = 0f) = apply {
  setPosition(target.x + target.width + padding, target.y + target.height / 2, Align.left)
}

fun Actor.setSize(size: Vector2) {
  this.setSize(size.width(), size.height())
}

fun Image.autoSize() {
  // prefWidth and prefHeight come from the drawable.
  if (drawable == null) throw NullPointerException("Image.drawable must not null")
  // Width wins when it is set and differs from the drawable's, e.g. pref 200x100 with width 50
  // gives height 25. Otherwise width follows height.
  if (width > 0 && width != prefWidth) {
    height = width * prefHeight / prefWidth
  } else {
    width = height * prefWidth / prefHeight
  }
}

fun Image.autoSize(width: Float = 0f, height: Float = 0f) {
  // The other dimension is zeroed so that autoSize() derives it. If both are zero the image ends
  // up 0x0.
  require(!(width > 0 && height > 0)) { "one of dimensions should be zero" }
  if (width > 0) {
    setSize(width, 0f)
  } else {
    setSize(0f, height)
  }
  autoSize()
}

/** if widthGroup has a image child,  use Image.autoSize() */
fun WidgetGroup.autoSize() {
  // Only a zero dimension is filled in. When both are non-zero nothing changes.
  if (width == 0f) {
    width = height * prefWidth / prefHeight
  } else if (height == 0f) {
    height = width * prefHeight / prefWidth
  }
}

val rectTemp = Rectangle()
/**
 * Returns the shared rectTemp in parent coordinates, which is overwritten by the next call.
 */
fun Actor.getBound(): Rectangle {
  return rectTemp.set(x, y, width, height)
}

/** set this actor size maxmum as stage size */
fun Actor.fitStage() {
  setSize(stage.width, stage.height)
}

/**
 * this Actor you need align your stage by special Align value,
 * and set align as alignOfActor
 * @param alignOfStage    Align attribute inside Stage
 * @param alignOfActor  Align attribute your this Actor, default is DEFAULT_ALIGN
 */
fun Actor.alignToStage(alignOfStage: Int, alignOfActor: Int = DEFAULT_ALIGN) {
  stage.getPositionInto(positionTemp, alignOfStage)
  setPosition(positionTemp.x, positionTemp.y, alignOfActor)
}

fun Stage.invoke(name: String): Actor? {
  // Allows stage("name"). Returns null when no actor has that name.
  return this.root.findActor<Actor>(name)
}

fun Actor.addDragDebugger() {
  addListener(object : ClickListener() {
    override fun touchDragged(event: InputEvent?, x: Float, y: Float, pointer: Int) {
      super.touchDragged(event, x, y, pointer)
      positionTemp.set(x, y)
      // Drag coordinates are local to the actor and are printed in parent space.
      val info = this@addDragDebugger.localToParentCoordinates(positionTemp)
      println(info)
    }
  })
}

fun Stage.getPositionInto(position: Vector2, alignment: Int) {
  // Right takes precedence over left and top over bottom. Without either bit the stage centre is
  // used.
  val x = when {
        (alignment and Align.right) != 0 -> width
        (alignment and Align.left) != 0 -> 0f
        else -> width / 2
    }

  val y = when {
        (alignment and Align.top) != 0 -> height
        (alignment and Align.bottom) != 0 -> 0f
        else -> height / 2
    }
  position.x = x
  position.y = y
}

fun Actor.onDoubleClick(listener: () -> Unit): ClickListener {
  return object: ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
      // tapCount is even only on the 2nd, 4th and later taps of a quick run, so the listener fires
      // on a double tap and not on the first tap.
      if((tapCount and 1) == 0) listener.invoke()
    }
  }.also { addListener(it) }
}


fun <T: Actor> T.setDefaultEvent() {
  addListener(object : KtxInputListener() {
    // The resting alpha is read once, when the listener is added, and every later event restores
    // this value.
    val alpha = this@setDefaultEvent.color.a
    var isTouched = false
    // Returning true claims the touch, so this listener receives touchUp.
    override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
      Assets.Sounds.open_close.play()
      isTouched = true
      return true
    }

    override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
      this@setDefaultEvent.color.a = alpha
      isTouched = false
    }

    override fun enter(event: InputEvent, x: Float, y: Float, pointer: Int, fromActor: Actor?) {
      // Dims only while pressed and the pointer is back over the actor, e.g. alpha 1 becomes 0.7.
      if(isTouched) this@setDefaultEvent.color.a = alpha * 0.7f
    }

    override fun exit(event: InputEvent, x: Float, y: Float, pointer: Int, toActor: Actor?) {
      if(isTouched) this@setDefaultEvent.color.a = alpha
    }
  })
}

fun textButtonOf(text: String, action: (TextButton) -> Unit) : TextButton {
  val button = TextButton(text, Assets.Styles.TEXT_BUTTON_STYLE())
  button.addListener(object : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
      action(button)
    }
  })
  button.setDefaultEvent()
  return button
}

fun buttonOf(drawable: Drawable, action: (Image) -> Unit) : Image {
  val image = Image(drawable)
  image.setDefaultEvent()
  image.addListener(object : ClickListener(){
    override fun clicked(event: InputEvent, x: Float, y: Float) {
      action(image)
    }
  })
  return image
}


fun buttonOf(textureRegion: TextureRegion, action: (Actor) -> Unit ) =
  buttonOf(textureRegion.toDrawable(), action)

fun autoHeight(width: Float, originalWidth: Float, originalHeight: Float): Float {
  // Keeps the aspect ratio, e.g. 100x50 at width 50 gives height 25.
  return originalHeight * width / originalWidth
}

fun scaleWidthByScreenRatio(height: Float, originalWidth: Float, originalHeight: Float): Float {
  // Keeps the aspect ratio, e.g. 100x50 at height 25 gives width 50.
  return originalWidth * height / originalHeight
}
