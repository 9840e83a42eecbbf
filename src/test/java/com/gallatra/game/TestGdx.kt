package com.gallatra.game

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.gallatra.game.screen.DiceScreen
import com.gallatra.game.di.GdxDataProviderFactory
import com.sun.net.httpserver.HttpServer
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito
import realtimedb.startDatabaseServer
import java.io.File
import java.nio.IntBuffer

/**
 * A headless libGDX with a mocked GL whose shaders compile, a 960x540 screen, the game driven frame
 * by frame on the test thread, and the database stand-in on a free port.
 */
object TestGdx {
    val app: HeadlessApplication by lazy {
        val app = HeadlessApplication(object : ApplicationAdapter() {}, HeadlessApplicationConfiguration().apply { updatesPerSecond = -1 })
        val gl = Mockito.mock(GL20::class.java)
        Mockito.`when`(gl.glCreateShader(anyInt())).thenReturn(1)
        Mockito.`when`(gl.glCreateProgram()).thenReturn(1)
        // A texture with no GL handle skips its dispose.
        Mockito.`when`(gl.glGenTexture()).thenReturn(1)
        Mockito.doAnswer { (it.arguments[2] as IntBuffer).put(0, 1); null }
            .`when`(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), Mockito.any())
        Mockito.doAnswer { (it.arguments[2] as IntBuffer).put(0, 1); null }
            .`when`(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), Mockito.any())
        Gdx.gl = gl
        Gdx.gl20 = gl
        Gdx.graphics = object : MockGraphics() {
            override fun getWidth() = 960
            override fun getHeight() = 540
            override fun getBackBufferWidth() = 960
            override fun getBackBufferHeight() = 540
            override fun getDeltaTime() = 0.1f
        }
        app
    }

    val dataFile: File = File.createTempFile("database", ".json").apply { deleteOnExit() }
    val database: HttpServer by lazy { startDatabaseServer(0, dataFile) }

    /** Starts the game against the database stand-in, as MyGame.create does on a device. */
    fun startGame(): MyGame {
        app
        val game = MyGame(GdxDataProviderFactory("http://127.0.0.1:${database.address.port}"))
        game.create()
        return game
    }

    /** Renders frames, running what was posted to the render thread, as the render loop does. */
    fun frames(game: MyGame, count: Int) = repeat(count) {
        app.executeRunnables()
        game.render()
    }

    /** Renders frames (or only runs what was posted) until the condition holds, ten seconds at most. */
    fun until(game: MyGame?, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (game == null) app.executeRunnables() else frames(game, 1)
            Thread.sleep(20)
        }
    }

    /** Stores the data of one game (TX, XD or BC) in the database stand-in. */
    fun writeData(game: String, json: String) = dataFile.writeText("""{"BCTX1":{"$game":$json}}""")

    /** Starts the game, opens the play screen and waits for its welcome text from the database. */
    fun <T : DiceScreen> openGame(type: Class<T>, welcome: String): Pair<MyGame, T> {
        val game = startGame()
        game.setScreen(type)
        val screen = game.getScreen(type)
        until(game) { labels(screen)[0] == welcome }
        return game to screen
    }

    /** The welcome, result and foreseen labels' texts. */
    fun labels(screen: DiceScreen) = screen.mStage.actors.filterIsInstance<Label>().map { it.text.toString() }

    /** The faces shown on the dice, by their atlas index. */
    fun faces(screen: DiceScreen) = screen.mStage.actors.filterIsInstance<Image>()
        .mapNotNull { ((it.drawable as? TextureRegionDrawable)?.region as? AtlasRegion)?.takeIf { r -> r.index >= 0 }?.index }

    /** Whether the main, rule 1, rule 2 and offline indicators show. */
    fun indicators(screen: DiceScreen) = screen.mStage.actors.filterIsInstance<Image>()
        .filter { ((it.drawable as? TextureRegionDrawable)?.region as? AtlasRegion)?.name == "indicator" }.map { it.isVisible }

    /** The hidden secret keys, left to right. */
    fun secretKeys(screen: DiceScreen) = screen.mStage.actors.filter { it.javaClass == Actor::class.java }

    /** Taps the roll button and returns the result label's text. */
    fun roll(screen: DiceScreen): String {
        tap(screen.mStage, screen.mStage.actors.filterIsInstance<TextButton>().first { it.text.toString() == DiceScreen.ROLL_TEXT })
        return labels(screen)[1]
    }

    /** Mockito's capture() for a parameter Kotlin checks for null: the placeholder stands in the call. */
    fun <T> capture(captor: ArgumentCaptor<T>, placeholder: T): T {
        captor.capture()
        return placeholder
    }

    /** Taps the middle of the actor through its stage, taps times in a row. */
    fun tap(stage: Stage, actor: Actor, taps: Int = 1) = repeat(taps) {
        val point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))
        stage.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        stage.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
    }
}
