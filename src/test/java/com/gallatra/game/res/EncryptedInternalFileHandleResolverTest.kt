package com.gallatra.game.res

import com.gallatra.game.ENCRYPT_FILE_EXTENSION_WITH_DOT
import com.gallatra.game.TestGdx
import com.nathanbui.crypter.SecurityManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.io.File

class EncryptedInternalFileHandleResolverTest {
    private val resolver = EncryptedInternalFileHandleResolver(SecurityManager, ENCRYPT_FILE_EXTENSION_WITH_DOT)

    @Test
    fun `a plain file loads through the fallback`() {
        TestGdx.app
        assertEquals(File("src/main/assets/images/atlas.atlas").readText(), resolver.resolve("images/atlas.atlas").readString())
    }

    @Test
    fun `a file with an encrypted twin is read through the SecurityManager, which refuses`() {
        TestGdx.app
        val encrypted = File("target/enc-test/page.png$ENCRYPT_FILE_EXTENSION_WITH_DOT")
        encrypted.parentFile.mkdirs()
        encrypted.writeBytes(byteArrayOf(1, 2, 3))
        val handle = resolver.resolve("target/enc-test/page.png")
        assertEquals("png", handle.extension())
        assertThrows(UnsupportedOperationException::class.java) { handle.readBytes() }
    }
}
