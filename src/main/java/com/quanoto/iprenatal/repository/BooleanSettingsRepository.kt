/*
 * Persists a fixed set of boolean app flags in the default SharedPreferences, one key per
 * SettingType. Callers pass an enum value and getKey maps it to the stored string key. As a Hilt
 * singleton, every injection point shares one instance.
 */
package com.quanoto.iprenatal.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BooleanSettingsRepository @Inject constructor(
    @ApplicationContext
    context: Context
) {
    companion object {
        private const val IS_VOICE_ENABLED_KEY = "IS_VOICE_ENABLED_KEY"
        private const val IS_TERMS_ACCEPTED_KEY = "IS_TERMS_ACCEPTED_KEY"
        private const val IS_PRIVACY_ACCEPTED_KEY = "IS_PRIVACY_ACCEPTED_KEY"
        private const val IS_TUTORIAL_COMPLETED_KEY = "IS_TUTORIAL_COMPLETED_KEY"
    }

    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    enum class SettingType {
        IS_VOICE_ENABLED,
        IS_TERMS_ACCEPTED,
        IS_PRIVACY_ACCEPTED,
        IS_TUTORIAL_COMPLETED
    }

    /**
     * Unset flags read as false, so a fresh install reports voice off and terms, privacy and
     * tutorial not yet done.
     */
    fun getValue(type: SettingType) = sharedPreferences.getBoolean(getKey(type), false)

    /**
     * apply() writes to disk in the background, but getValue sees the new value at once.
     */
    fun setValue(value: Boolean, type: SettingType) = sharedPreferences
        .edit()
        .putBoolean(getKey(type), value)
        .apply()

    private fun getKey(type: SettingType) = when (type) {
        SettingType.IS_VOICE_ENABLED -> IS_VOICE_ENABLED_KEY
        SettingType.IS_TERMS_ACCEPTED -> IS_TERMS_ACCEPTED_KEY
        SettingType.IS_PRIVACY_ACCEPTED -> IS_PRIVACY_ACCEPTED_KEY
        SettingType.IS_TUTORIAL_COMPLETED -> IS_TUTORIAL_COMPLETED_KEY
    }
}
