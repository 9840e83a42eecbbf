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
import com.gallatra.game.di.GdxDataProviderFactory
import com.sun.net.httpserver.HttpServer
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

    /** Renders frames until the condition holds, for at most ten seconds. */
    fun until(game: MyGame, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            frames(game, 1)
            Thread.sleep(20)
        }
    }

    /** Taps the middle of the actor through its stage, taps times in a row. */
    fun tap(stage: Stage, actor: Actor, taps: Int = 1) = repeat(taps) {
        val point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))
        stage.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        stage.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
    }
}
