package com.gallatra.game.res

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.files.FileHandle
import com.nathanbui.crypter.SecurityManager
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Resolves a name to its encrypted internal file (name plus extension), read through the
 * SecurityManager, where that file exists; otherwise to the plain internal file.
 */
class EncryptedInternalFileHandleResolver(
    private val securityManager: SecurityManager,
    private val extension: String
) : FileHandleResolver {

    override fun resolve(fileName: String): FileHandle {
        val encrypted = Gdx.files.internal(fileName + extension)
        if (!encrypted.exists()) return Gdx.files.internal(fileName)
        // Keeps the plain name, so loaders still tell the format by its extension.
        return object : FileHandle(fileName) {
            override fun read(): InputStream = ByteArrayInputStream(securityManager.decrypt(encrypted.readBytes()))
        }
    }
}
