/*
 * Checks which files EncryptedInternalFileHandleResolver sends through SecurityManager. A path
 * with no encrypted twin reads as a plain internal file; a path whose twin with
 * ENCRYPT_FILE_EXTENSION_WITH_DOT exists is read through SecurityManager, which throws
 * UnsupportedOperationException in these tests. The last test shows atlas pages are loaded through
 * the texture resolver.
 */
package com.gallatra.game.res

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.TextureLoader
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.gallatra.game.ENCRYPT_FILE_EXTENSION_WITH_DOT
import com.gallatra.game.TestGdx
import com.nathanbui.crypter.SecurityManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class EncryptedInternalFileHandleResolverTest {
    private val resolver = EncryptedInternalFileHandleResolver(SecurityManager, ENCRYPT_FILE_EXTENSION_WITH_DOT)

    @Test
    fun `a plain file loads through the fallback`() {
        // Initializes headless libGDX so Gdx.files exists.
        TestGdx.app
        // The resolved file must match the same file read directly from disk.
        assertEquals(File("src/main/assets/images/atlas.atlas").readText(), resolver.resolve("images/atlas.atlas").readString())
    }

    @Test
    fun `a file with an encrypted twin is read through the SecurityManager, which refuses`() {
        TestGdx.app
        val encrypted = File("target/enc-test/page.png$ENCRYPT_FILE_EXTENSION_WITH_DOT")
        encrypted.parentFile.mkdirs()
        // The twin's content is irrelevant; only its presence matters.
        encrypted.writeBytes(byteArrayOf(1, 2, 3))
        val handle = resolver.resolve("target/enc-test/page.png")
        // The handle keeps the requested name's extension, not the twin's.
        assertEquals("png", handle.extension())
        assertThrows(UnsupportedOperationException::class.java) { handle.readBytes() }
    }

    @Test
    fun `atlas pages are asked for through the encrypted texture resolver`() {
        TestGdx.app
        val dir = File("target/enc-atlas").apply { mkdirs() }
        // A real PNG sits next to an encrypted twin, so only the resolver's choice decides which
        // is read.
        File("src/main/assets/effects/images/spark.png").copyTo(File(dir, "page.png"), true)
        File(dir, "page.png$ENCRYPT_FILE_EXTENSION_WITH_DOT").writeBytes(byteArrayOf(1, 2, 3))
        // A one-page atlas naming page.png with one region.
        File(dir, "test.atlas").writeText("page.png\nsize: 8,8\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n" +
            "dot\n  rotate: false\n  xy: 0, 0\n  size: 8, 8\n  orig: 8, 8\n  offset: 0, 0\n  index: -1\n")
        val manager = AssetManager()
        manager.setLoader(Texture::class.java, TextureLoader(resolver))
        // The atlas text is read plainly; only its page goes through the Texture loader.
        manager.setLoader(TextureAtlas::class.java, EncryptedTextureAtlasLoader(InternalFileHandleResolver()))
        manager.load("target/enc-atlas/test.atlas", TextureAtlas::class.java)
        // AssetManager wraps loading errors, so the cause chain is searched for SecurityManager's
        // exception.
        val error = assertThrows(Exception::class.java) { manager.finishLoading() }
        assertTrue(generateSequence<Throwable>(error) { it.cause }.any { it is UnsupportedOperationException })
    }
}
