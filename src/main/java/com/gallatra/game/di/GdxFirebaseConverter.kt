package com.gallatra.game.di

import com.badlogic.gdx.utils.Json

/**
 * Reads the database's JSON text into a model class with libGDX Json; fields the model lacks are
 * ignored.
 */
class GdxFirebaseConverter : DataConverter {
    private val json = Json().apply { setIgnoreUnknownFields(true) }

    override fun <T> convert(raw: Any, type: Class<T>): T? = try {
        json.fromJson(type, raw.toString())
    } catch (e: Exception) {
        null
    }
}
