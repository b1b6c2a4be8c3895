/*
 * Checks how RangedSettingsRepository finds a value for a language code and how it maps values to
 * bar percentages. The lookup tries a value saved for the full code, then one saved for the
 * language part, then en-AU's own defaults, then the general defaults. Each setting has fixed
 * bounds, and the percentage is the linear position within them: it is truncated to an integer and
 * not clamped to 0..100.
 */
package com.quanoto.iprenatal

import com.quanoto.iprenatal.repository.RangedSettingsRepository
import com.quanoto.iprenatal.repository.RangedSettingsRepository.SettingType.AUDIO_PITCH
import com.quanoto.iprenatal.repository.RangedSettingsRepository.SettingType.AUDIO_SPEED
import com.quanoto.iprenatal.repository.RangedSettingsRepository.SettingType.TEXT_SPEED
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** RangedSettingsRepository's key lookup, defaults and percentage mapping. */
@RunWith(RobolectricTestRunner::class)
class RangedSettingsRepositoryTest {
    private val repository = RangedSettingsRepository(RuntimeEnvironment.getApplication())

    /**
     * Reads text speed, audio speed and audio pitch, in that order, for the given code.
     */
    private fun values(code: String) = listOf(TEXT_SPEED, AUDIO_SPEED, AUDIO_PITCH).map { repository.getValue(it, code) }

    @Test
    fun lookupTriesTheFullCodeThenItsLanguageThenTheDefaults() {
        assertEquals(listOf(0.4f, 0.9f, -2.3f), values("en-AU"))
        assertEquals(listOf(0.5f, 1f, 0f), values("en-US"))
        // The lowercase "en-au" does not reach en-AU's own defaults and gets the general ones.
        assertEquals(listOf(0.5f, 1f, 0f), values("en-au"))

        repository.setValue(0.8f, TEXT_SPEED, "it")
        repository.setValue(0.3f, TEXT_SPEED, "it-IT")
        assertEquals(0.3f, repository.getValue(TEXT_SPEED, "it-IT"))
        // Saved values are found regardless of case: "IT-it" reads what "it-IT" stored.
        assertEquals(0.3f, repository.getValue(TEXT_SPEED, "IT-it"))
        // "it-CH" has no value of its own, so it falls back to the one saved for "it".
        assertEquals(0.8f, repository.getValue(TEXT_SPEED, "it-CH"))
        assertEquals(listOf(0.5f, 1f, 0f), values("fr-FR"))

        // A value saved for the language wins over en-AU's own defaults, for that setting only.
        repository.setValue(0.7f, TEXT_SPEED, "en")
        assertEquals(listOf(0.7f, 0.9f, -2.3f), values("en-AU"))
    }

    @Test
    fun percentagesMapLinearlyOntoEachSettingsBounds() {
        val settings = listOf(TEXT_SPEED, AUDIO_SPEED, AUDIO_PITCH).map { repository.getValueAndBounds(it, "en-AU") }
        assertEquals(listOf(0.2f to 1f, 0.5f to 2f, -5f to 3f), settings.map { it.bounds })
        // Example for text speed: (0.4 - 0.2) / (1 - 0.2) = 0.25, so 25.
        assertEquals(listOf(25, 26, 33), settings.map { it.percentageFromValue })
        for (setting in settings) {
            assertEquals(setting.bounds.first, setting.valueFromPercentage(0), 1e-6f)
            assertEquals(setting.bounds.second, setting.valueFromPercentage(100), 1e-6f)
        }
        val text = settings[0]
        // 0.2 + 0.5 × 0.8 = 0.6, and the reverse mapping of 0.6 gives 50 again.
        assertEquals(0.6f, text.valueFromPercentage(50), 1e-6f)
        assertEquals(50, text.copy(value = 0.6f).percentageFromValue)
        // Pitch 7 lies 12 above -5 over a span of 8, giving 150. Pitch -9 gives -4/8, so -50.
        assertEquals(150, settings[2].copy(value = 7f).percentageFromValue)
        assertEquals(-50, settings[2].copy(value = -9f).percentageFromValue)
    }
}
