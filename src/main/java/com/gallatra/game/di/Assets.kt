/*
 * Loads and hands out the game's art, font and sound. The constructor registers the FreeType
 * loaders. load queues the atlas, a generated font and the sound, and finishLoading blocks until
 * they are ready. The Images and Styles helpers and GameSound.play fetch from the AssetManager, so
 * they may be called only after that. Sounds.enabled is checked on every play.
 */
package com.gallatra.game.di

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Skeleton
import com.gallatra.game.utils.toDrawable

/**
 * The game's atlas, font and sounds, queued on the AssetManager; the nested objects reach the
 * loaded assets through the instance bound in DependencyContainer.
 */
class Assets(private val assetManager: AssetManager, private val atlasPath: String) {

    init {
        val resolver = InternalFileHandleResolver()
        // Fonts whose names end in FONT_EXTENSION are generated by FreeType from a generator
        // asset, so both loaders are needed.
        assetManager.setLoader(FreeTypeFontGenerator::class.java, FreeTypeFontGeneratorLoader(resolver))
        assetManager.setLoader(BitmapFont::class.java, FONT_EXTENSION, FreetypeFontLoader(resolver))
    }

    /**
     * Fetched on every use; AssetManager.get throws if the atlas has not finished loading.
     */
    private val atlas: TextureAtlas
        get() = assetManager.get(atlasPath, TextureAtlas::class.java)

    fun load() {
        assetManager.load(atlasPath, TextureAtlas::class.java)
        assetManager.load(FONT, BitmapFont::class.java, FreetypeFontLoader.FreeTypeFontLoaderParameter().apply {
            fontFileName = FONT_FILE
            fontParameters.size = FONT_SIZE
            // Adds the Vietnamese letters to the default set so that labels such as the animal
            // names and button texts can be drawn; glyphs outside this set are absent from the
            // font.
            fontParameters.characters = FreeTypeFontGenerator.DEFAULT_CHARS + VIETNAMESE_CHARS
        })
        assetManager.load(Sounds.OPEN_CLOSE, Sound::class.java)
    }

    fun finishLoading() = assetManager.finishLoading()

    fun clear() = assetManager.clear()

    object Images {
        fun background() = region("background")
        fun tx_icon() = region("tx_icon")
        fun bc_icon() = region("bc_icon")
        fun xd_icon() = region("xd_icon")
        fun tx_dice(value: Int) = region("tx_dice", value)
        // value picks one numbered region of that name; for example, bc_dice with value 2 is the
        // bc_dice region with index 2.
        fun bc_dice(value: Int) = region("bc_dice", value)
        fun xd_coin(value: Int) = region("xd_coin", value)
        fun indicator() = region("indicator")
        fun toggle_on() = region("toggle_on")
        fun toggle_off() = region("toggle_off")
    }

    object Styles {
        /**
         * Each call builds a new style object, so changing one style leaves other widgets as they
         * are.
         */
        fun HIGHLIGHT_LABEL_STYLE() = Label.LabelStyle(font(), Colors.HIGHLIGHT_TEXT())
        fun SPECIAL_LABEL_STYLE() = Label.LabelStyle(font(), Color.WHITE)
        fun TEXT_BUTTON_STYLE() = TextButton.TextButtonStyle(
            region("button_up").toDrawable(),
            region("button_down").toDrawable(),
            null,
            font()
        )
    }

    object Colors {
        /**
         * cpy gives each caller its own Color and leaves the shared GOLD constant unchanged.
         */
        fun HIGHLIGHT_TEXT(): Color = Color.GOLD.cpy()
    }

    object Sounds {
        const val OPEN_CLOSE = "sounds/open_close.wav"
        var enabled = true
        /**
         * Built when Sounds is first used. The path is looked up only on play, so the sound must
         * be loaded by then.
         */
        val open_close = GameSound(OPEN_CLOSE)
    }

    object Musics {
        var enabled = true
    }

    /**
     * A loaded sound that plays only while sounds are enabled.
     */
    class GameSound(private val path: String) {
        fun play() {
            // Goes through the injected Assets, so DependencyContainer.context must hold one.
            if (Sounds.enabled) instance().assetManager.get(path, Sound::class.java).play()
        }
    }

    class SpineData(val skeleton: Skeleton, val animationState: AnimationState)

    companion object {
        private const val FONT_FILE = "fonts/DejaVuSans.ttf"
        private const val FONT_EXTENSION = ".font.ttf"
        private const val FONT = "fonts/game$FONT_EXTENSION"
        private const val FONT_SIZE = 32
        private const val VIETNAMESE_CHARS =
            "ÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚÝàáâãèéêìíòóôõùúýĂăĐđĨĩŨũƠơƯưẠạẢảẤấẦầẨẩẪẫẬậẮắẰằẲẳẴẵẶặẸẹẺẻẼẽẾếỀềỂểỄễỆệ" +
                "ỈỉỊịỌọỎỏỐốỒồỔổỖỗỘộỚớỜờỞởỠỡỢợỤụỦủỨứỪừỬửỮữỰựỲỳỴỵỶỷỸỹ"

        /**
         * Every helper below depends on this lookup, so it works only once the injection context
         * holds an Assets.
         */
        private fun instance(): Assets = DependencyContainer.context.inject()
        /**
         * index -1 asks findRegion for a region with that name, whatever its index.
         */
        private fun region(name: String, index: Int = -1): TextureRegion = instance().atlas.findRegion(name, index)
        private fun font(): BitmapFont = instance().assetManager.get(FONT, BitmapFont::class.java)
    }
}
