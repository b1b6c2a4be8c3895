/*
 * Stores per-language float settings for text speed, audio speed and audio pitch in the app's
 * default SharedPreferences, keyed by a type prefix plus an uppercased language code. Reads fall
 * back from the full code to its first two characters, then to built-in defaults, and always come
 * back paired with fixed bounds. RangedSetting turns values into 0–100 percentages and back, so
 * slider positions and stored floats share one scale.
 */
package com.quanoto.iprenatal.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RangedSettingsRepository @Inject constructor(@ApplicationContext context: Context) {
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    enum class SettingType {
        TEXT_SPEED,
        AUDIO_SPEED,
        AUDIO_PITCH,
    }

    /**
     * Maps linearly between the bounds. For TEXT_SPEED (0.2 to 1), 50 percent gives 0.2 + 0.8 * 50
     * / 100 = 0.6.
     */
    data class RangedSetting(val value: Float, val bounds: Pair<Float, Float>) {
        fun valueFromPercentage(percentage: Int) =
            bounds.first + ((bounds.second - bounds.first) * percentage / 100f)

        /**
         * The result is truncated by toInt, so a value of 0.5 gives 0.3 / 0.8 * 100 = 37.5, which
         * becomes 37. Values outside the bounds give percentages outside 0–100.
         */
        val percentageFromValue get() = (value - bounds.first).div(
            bounds.second - bounds.first
        ).times(
            100
        ).toInt()
    }

    fun getValue(type: SettingType, languageCode: String): Float {
        return getValueAndBounds(type, languageCode).value
    }

    // Looks up the full language code first, then the two-letter language prefix, then the default.
    fun getValueAndBounds(type: SettingType, languageCode: String) = RangedSetting(
        when {
            // For "en-AU" this checks "TEXT_SPEED_KEY_EN-AU", then "TEXT_SPEED_KEY_EN". The 1f
            // fallback passed to getFloat is not reached, because contains was checked first.
            sharedPreferences.contains(getKeyPrefix(type) + languageCode.uppercase()) -> {
                sharedPreferences.getFloat(getKeyPrefix(type) + languageCode.uppercase(), 1f)
            }

            sharedPreferences.contains(getKeyPrefix(type) + languageCode.take(2).uppercase()) -> {
                sharedPreferences.getFloat(
                    getKeyPrefix(type) + languageCode.take(2)
                        .uppercase(), 1f
                )
            }

            else -> {
                // The default lookup uses the language code exactly as passed, with its case
                // unchanged.
                DefaultRepository.getDefaultFloatValue(type, languageCode)
            }
        },
        BoundsRepository.getBounds(type),
    )

    fun setValue(value: Float, type: SettingType, languageCode: String) {
        // Only the full-code key is written, so a saved value for "en-AU" does not apply to
        // "en-GB". The apply call writes to disk asynchronously.
        sharedPreferences.edit().putFloat(getKeyPrefix(type) + languageCode.uppercase(), value).apply()
    }

    private fun getKeyPrefix(type: SettingType) = when (type) {
        SettingType.TEXT_SPEED -> TEXT_SPEED_KEY_PREFIX
        SettingType.AUDIO_SPEED -> AUDIO_SPEED_KEY_PREFIX
        SettingType.AUDIO_PITCH -> AUDIO_PITCH_KEY_PREFIX
    }

    private object DefaultRepository {
        /**
         * Only the exact code "en-AU" gets its own defaults; "EN-AU" or "en" falls to the general
         * case.
         */
        fun getDefaultFloatValue(type: SettingType, languageCode: String) = when (languageCode) {
            "en-AU" -> when (type) {
                SettingType.TEXT_SPEED -> 0.4f
                SettingType.AUDIO_SPEED -> 0.9f
                SettingType.AUDIO_PITCH -> -2.3f
            }

            else -> when (type) {
                SettingType.TEXT_SPEED -> 0.5f
                SettingType.AUDIO_SPEED -> 1f
                SettingType.AUDIO_PITCH -> 0f
            }
        }
    }

    private object BoundsRepository {
        fun getBounds(type: SettingType) = when (type) {
            SettingType.TEXT_SPEED -> 0.2f to 1f
            SettingType.AUDIO_SPEED -> 0.5f to 2f
            SettingType.AUDIO_PITCH -> -5f to 3f
        }
    }

    companion object {
        private const val TEXT_SPEED_KEY_PREFIX = "TEXT_SPEED_KEY_"
        private const val AUDIO_SPEED_KEY_PREFIX = "AUDIO_SPEED_KEY_"
        private const val AUDIO_PITCH_KEY_PREFIX = "AUDIO_PITCH_KEY_"
    }
}
