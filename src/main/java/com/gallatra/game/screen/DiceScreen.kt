/*
 * Builds the shared play screen and passes its taps and toggles to the game's interactor. On each
 * show, the base class rebuilds the stage through initView. Then initData resets the interactor
 * and connect starts listening for data; hide disconnects. The interactor's presenter calls the
 * public setters here. They touch labels and lists that initView creates, so initView must run
 * first.
 */
package com.gallatra.game.screen

import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Scaling
import com.gallatra.game.di.Assets
import com.gallatra.game.utils.ToggleButton
import com.gallatra.game.utils.bottomCenter
import com.gallatra.game.utils.bottomLeft
import com.gallatra.game.utils.fitStage
import com.gallatra.game.utils.onDoubleClick
import com.gallatra.game.utils.textButtonOf
import com.gallatra.game.utils.toDrawable
import com.gallatra.game.utils.topCenter
import com.gallatra.game.utils.topLeft
import com.gallatra.game.utils.topRight
import com.gallatra.game.utils.bottomRight

/**
 * What a play screen asks of its game's interactor; each game's Play.BusinessLogic has these.
 */
interface DiceGame {
    fun initData()
    fun connect()
    fun disconnect()
    fun requestNextResult()
    fun switchRuleOffline(on: Boolean)
}

/**
 * The view the three dice games share: welcome text, a row of dice with a label of the rolled
 * values, roll and back buttons, the rule indicators, the offline toggle and hidden secret keys,
 * each one slot of the dice row that answers a double tap while the keys are enabled.
 */
abstract class DiceScreen(private val diceCount: Int) : MyAbstractScreen() {
    private lateinit var welcomeLabel: Label
    private lateinit var resultLabel: Label
    private lateinit var foreseenLabel: Label
    /**
     * Filled left to right; showResult assigns faces to them by index.
     */
    private val dices = mutableListOf<Image>()
    /** Main, rule 1, rule 2 and offline, in that order. */
    private val indicators = mutableListOf<Image>()
    /**
     * Made touchable or not as a group by setRuleMainSecretKeyEnabled.
     */
    private val secretKeys = mutableListOf<Actor>()

    protected abstract val interactor: DiceGame
    protected abstract fun back()
    /** One action per secret key, laid left to right over the dice row. */
    protected abstract fun secretKeyActions(): List<() -> Unit>

    override fun loadAssets() {
        assets.load()
    }

    override fun onBack() = back()

    override fun show() {
        super.show()
        interactor.initData()
        interactor.connect()
    }

    override fun hide() = interactor.disconnect()

    override fun initView() {
        // show rebuilds the view on a cleared stage, so these lists drop the old actors too.
        dices.clear()
        indicators.clear()
        secretKeys.clear()
        val background = Image(Assets.Images.background().toDrawable(), Scaling.fill)
        addToScreen(background)
        background.fitStage()
        welcomeLabel = Label("", Assets.Styles.HIGHLIGHT_LABEL_STYLE())
        addToScreen(welcomeLabel)
        welcomeLabel.topCenter(PADDING)
        // Each die is the stage width over count + 3, which leaves one and a half dice of space on
        // each side. With 3 dice on an 800-wide stage, the size is 133.3 and the row starts at
        // 200.
        val diceSize = mWidth / (diceCount + 3)
        val rowLeft = (mWidth - diceSize * diceCount) / 2
        repeat(diceCount) {
            val dice = Image()
            dice.setSize(diceSize, diceSize)
            // Align.left puts the left edge of each die on its slot and centres it vertically at
            // mid-height.
            dice.setPosition(rowLeft + it * diceSize, mHeight / 2, Align.left)
            addToScreen(dice)
            dices.add(dice)
        }
        resultLabel = Label("", Assets.Styles.SPECIAL_LABEL_STYLE())
        addToScreen(resultLabel)
        resultLabel.setSize(mWidth, resultLabel.prefHeight)
        // The label's top sits one padding below the bottom of the dice row.
        resultLabel.setPosition(0f, dices.first().y - PADDING, Align.topLeft)
        resultLabel.setAlignment(Align.center)
        val keyActions = secretKeyActions()
        // The keys share the row's width equally. With 3 dice of 133.3 and 3 keys, each key covers
        // exactly one die.
        val keyWidth = diceSize * diceCount / keyActions.size
        keyActions.forEachIndexed { index, action ->
            val key = Actor()
            key.setBounds(rowLeft + index * keyWidth, dices.first().y, keyWidth, diceSize)
            // Keys are invisible actors added after the dice. They lie on top in hit order, so
            // they receive the taps.
            key.onDoubleClick(action)
            addToScreen(key)
            secretKeys.add(key)
        }
        val rollButton = textButtonOf(ROLL_TEXT) { interactor.requestNextResult() }
        addToScreen(rollButton)
        rollButton.bottomCenter(PADDING)
        val backButton = textButtonOf(BACK_TEXT) { back() }
        addToScreen(backButton)
        backButton.topLeft(PADDING)
        val toggle = ToggleButton(Assets.Images.toggle_on(), Assets.Images.toggle_off())
        toggle.addListener(object : ChangeListener() {
            // Passes the toggle's state, read after the change, as the offline switch.
            override fun changed(event: ChangeEvent, actor: Actor) = interactor.switchRuleOffline(toggle.isEnabled)
        })
        addToScreen(toggle)
        toggle.topRight(PADDING)
        repeat(4) {
            val indicator = Image(Assets.Images.indicator())
            addToScreen(indicator)
            indicator.bottomLeft(PADDING)
            // Each indicator starts at the bottom-left and shifts right by two of its widths per
            // index, which leaves a gap of one width between neighbours.
            indicator.moveBy(it * indicator.width * 2, 0f)
            indicators.add(indicator)
        }
        foreseenLabel = Label("", Assets.Styles.SPECIAL_LABEL_STYLE())
        addToScreen(foreseenLabel)
        foreseenLabel.bottomRight(PADDING)
    }

    /**
     * Shows one face per die and the text below them.
     */
    protected fun showResult(faces: List<TextureRegion>, text: String) {
        // faces needs at least diceCount entries; any extra entries are ignored, and fewer throw.
        dices.forEachIndexed { index, dice -> dice.drawable = faces[index].toDrawable() }
        resultLabel.setText(text)
    }

    protected fun showForeseen(id: Int, text: String) {
        // For example, id 2 and text abc are shown as 2:abc.
        foreseenLabel.setText("$id:$text")
        // pack resizes the label to the new text before it is re-anchored, so it stays flush with
        // the corner.
        foreseenLabel.pack()
        foreseenLabel.bottomRight(PADDING)
        foreseenLabel.isVisible = true
    }

    fun setWelcomeText(text: String) {
        welcomeLabel.setText(text)
        // The width changes with the text, so the label is packed and then centred again.
        welcomeLabel.pack()
        welcomeLabel.topCenter(PADDING)
    }

    fun setRuleMainSecretKeyEnabled(enabled: Boolean) {
        // Keys that are not touchable ignore taps, so their double-tap actions cannot fire.
        secretKeys.forEach { it.touchable = if (enabled) Touchable.enabled else Touchable.disabled }
    }

    fun setRuleMainIndicatorVisible(visible: Boolean) {
        indicators[0].isVisible = visible
    }

    fun setRule1IndicatorVisible(visible: Boolean) {
        indicators[1].isVisible = visible
    }

    fun setRule2IndicatorVisible(visible: Boolean) {
        indicators[2].isVisible = visible
    }

    fun setRuleOfflineIndicatorVisible(visible: Boolean) {
        indicators[3].isVisible = visible
    }

    /**
     * Hides the online rules' indicators; the offline one follows the toggle.
     */
    fun resetIndicators() {
        // Also hides the foreseen label until showForeseen shows it again.
        indicators.take(3).forEach { it.isVisible = false }
        foreseenLabel.isVisible = false
    }

    companion object {
        private const val PADDING = 16f
        const val ROLL_TEXT = "Lắc"
        const val BACK_TEXT = "Quay lại"
    }
}
