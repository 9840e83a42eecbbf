package com.gallatra.game.di

import com.badlogic.gdx.Gdx
import com.gallatra.game.PREFERENCES_ID

/**
 * Reads the stored settings; sound is on until a stored value says otherwise.
 */
class PreferencesHelper {
    val isSoundEnabled: Boolean
        get() = Gdx.app.getPreferences(PREFERENCES_ID).getBoolean(KEY_SOUND_ENABLED, true)

    companion object {
        const val KEY_SOUND_ENABLED = "isSoundEnabled"
    }
}
