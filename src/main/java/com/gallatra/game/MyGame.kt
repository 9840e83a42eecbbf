/*
 * Builds the app on startup: a sprite batch and an extend viewport, singleton services registered
 * in a ktx Context that DependencyContainer exposes to other code, encrypted asset loading, and
 * five screens, then shows the splash screen. Registration order matters, since initAssets itself
 * injects PreferencesHelper from that context and then registers AssetManager and Assets there. On
 * Android, resume reloads every asset and re-shows the current screen, while dispose frees the
 * screens and then every context singleton.
 */
package com.gallatra.game

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.TextureLoader
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.utils.SharedLibraryLoader
import com.badlogic.gdx.utils.viewport.ExtendViewport
import com.badlogic.gdx.utils.viewport.Viewport
import com.nathanbui.crypter.SecurityManager
import com.gallatra.game.bc.screen.play.BCScreen
import com.gallatra.game.cross.GdxNetworkManager
import com.gallatra.game.cross.NetworkManager
import com.gallatra.game.di.Assets
import com.gallatra.game.di.DataConverter
import com.gallatra.game.di.DataProviderFactory
import com.gallatra.game.di.DependencyContainer
import com.gallatra.game.di.GdxDataProviderFactory
import com.gallatra.game.di.GdxFirebaseConverter
import com.gallatra.game.di.GraphicContainer
import com.gallatra.game.di.PreferencesHelper
import com.gallatra.game.di.ScreenNavigator
import com.gallatra.game.res.EncryptedInternalFileHandleResolver
import com.gallatra.game.res.EncryptedTextureAtlasLoader
import com.gallatra.game.screen.home.HomeScreen
import com.gallatra.game.screen.splash.SplashScreen
import com.gallatra.game.tx.screen.play.TXScreen
import com.gallatra.game.xd.play.XDScreen
import ktx.app.KtxGame
import ktx.app.KtxScreen
import ktx.assets.disposeSafely
import ktx.inject.Context
import ktx.inject.SingletonProvider
import ktx.inject.register

/** [com.badlogic.gdx.ApplicationListener] implementation shared by all platforms.  */
class MyGame(private val dataProviderFactory: DataProviderFactory = GdxDataProviderFactory()) :
    KtxGame<KtxScreen>() {

    private lateinit var viewport: Viewport

    private val context = Context()

    /**
     * create runs once, and the viewport is sized to the current window before anything draws with
     * it.
     */
    override fun create() {
        println("+++++++++++++create")
        val batch: Batch = SpriteBatch()
        viewport = ExtendViewport(DEFAULT_WORLD_WIDTH, DEFAULT_WORLD_HEIGHT)
        viewport.update(Gdx.graphics.width, Gdx.graphics.height)

        // Dependency Injection
        DependencyContainer.context = context
        val graphicGroup = GraphicContainer(viewport, batch)
        context.register { bindSingleton<GraphicContainer>(graphicGroup) }
        context.register { bindSingleton<ScreenNavigator>(ScreenNavigator(this@MyGame)) }
        // PreferencesHelper must be bound before initAssets runs, because initAssets reads
        // isSoundEnabled from it.
        context.register { bindSingleton<PreferencesHelper>(PreferencesHelper()) }
        context.register { bindSingleton<DataConverter>(GdxFirebaseConverter()) }
        context.register { bindSingleton<DataProviderFactory>(dataProviderFactory) }
        context.register { bindSingleton<NetworkManager>(GdxNetworkManager()) }


        // Initialize assets
        initAssets()

        // Initialize security
        SecurityManager.register(SECRET_KEY)

        // Initialize screens
        addScreen(SplashScreen::class.java, SplashScreen())
        addScreen(HomeScreen::class.java, HomeScreen())
        addScreen(TXScreen::class.java, TXScreen())
        addScreen(XDScreen::class.java, XDScreen())
        addScreen(BCScreen::class.java, BCScreen())

        // All screens must be added first, because KtxGame.setScreen fails for a screen type it
        // does not hold.
        startGame()
    }

    override fun resume() {
        println("+++++++++++++resume")
        when {
            // On Android the assets are cleared, queued again and loaded synchronously by
            // finishLoading, then the current screen gets show() rather than resume(); other
            // platforms only forward resume.
            SharedLibraryLoader.isAndroid -> {
                DependencyContainer.context.inject<Assets>().apply {
                    clear()
                    load()
                    finishLoading()
                }
                currentScreen.show()
            }
            else -> {
                currentScreen.resume()
            }
        }
    }

    /**
     * Textures are read through a resolver built on SecurityManager and the ".enc" extension,
     * while atlases use an encrypted atlas loader over plain internal paths.
     */
    private fun initAssets(): Assets {
        val assetManager = AssetManager()
        assetManager.setLoader(
            Texture::class.java,
            TextureLoader(
                EncryptedInternalFileHandleResolver(
                    SecurityManager,
                    ENCRYPT_FILE_EXTENSION_WITH_DOT
                )
            )
        )
        assetManager.setLoader(
            TextureAtlas::class.java,
            EncryptedTextureAtlasLoader(InternalFileHandleResolver())
        )
        // One Assets instance wraps the manager and the atlas path, and it is registered so that
        // resume can inject it and reload it.
        val assets = Assets(assetManager, "images/atlas.atlas")
        // ensuring that all textures and sounds are loaded to assets
        assets.load()
        Assets.Sounds.enabled = DependencyContainer.context.inject<PreferencesHelper>().isSoundEnabled
        // Music follows the sound preference, so one setting mutes both.
        Assets.Musics.enabled = Assets.Sounds.enabled

        context.register { bindSingleton<AssetManager>(assetManager) }
        context.register { bindSingleton<Assets>(assets) }
        return assets
    }

    override fun dispose() {
        // KtxGame's dispose frees its screens first; the context then disposes its singletons, and
        // clear drops every binding so nothing stale is injected later.
        super.dispose()
        println("+++++++++++dispose")
        DependencyContainer.context.disposeSafely()
        DependencyContainer.context.clear()
    }

    private fun startGame() {
        setScreen<SplashScreen>()
    }
}
