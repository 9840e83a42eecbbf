package com.gallatra.game.res

import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.utils.Array

/**
 * Asks for the atlas pages by path only, so the Texture loader's own resolver finds them; a page
 * descriptor that carries its FileHandle would skip that resolver.
 */
class EncryptedTextureAtlasLoader(resolver: FileHandleResolver) : TextureAtlasLoader(resolver) {

    override fun getDependencies(
        fileName: String?,
        atlasFile: FileHandle?,
        parameter: TextureAtlasParameter?
    ): Array<AssetDescriptor<Any>> {
        val dependencies = super.getDependencies(fileName, atlasFile, parameter)
        for (i in 0 until dependencies.size) {
            val page = dependencies[i]
            dependencies[i] = AssetDescriptor(page.fileName, page.type, page.params)
        }
        return dependencies
    }
}
