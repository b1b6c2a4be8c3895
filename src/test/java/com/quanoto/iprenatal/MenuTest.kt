/*
 * Drives the chat's menu and the Back button through the app driver, checking where each item
 * leads and what it keeps or clears. Restart and Back both return to country selection and drop
 * the chosen language but keep the acceptance flags. Settings shows en-AU's ranged values and
 * saves edits when the user leaves. The document items open the review screen with the matching
 * PDF, and it survives a process recreation.
 */
package com.quanoto.iprenatal

import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.repository.BooleanSettingsRepository.SettingType
import com.quanoto.iprenatal.repository.RangedSettingsRepository
import com.quanoto.iprenatal.steps.*
import com.quanoto.iprenatal.ui.review.ReviewFragment
import com.quanoto.iprenatal.ui.review.ReviewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's menu and Back. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun restartAndBackClearTheChoiceAndReturnToSelection() {
        val app = AppDriver().toChat()
        app.menu("Restart")
        app.waitFor(R.id.selectFragment)
        app.waitUntil("the country list") { app.find("Australia") != null }
        assertEquals(OnboardingStep.SelectCountry, app.model.currentOnboardingStep.value)
        // The language is cleared as well as the step, so the next country choice starts without
        // one.
        assertNull(app.model.onboardingStateRepository.selectedLanguage)
        assertEquals("Select your country", app.title)
        // The documents and tutorial stay accepted, so the chat opens again at once.
        app.choose("Australia").waitFor(R.id.chatFragment)
        // Back from the chat has the same effect as Restart.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor(R.id.selectFragment)
        assertEquals(OnboardingStep.SelectCountry, app.model.currentOnboardingStep.value)
        assertNull(app.model.onboardingStateRepository.selectedLanguage)
    }

    @Test
    fun settingsShowTheLanguagesValuesAndSaveThemOnLeaving() {
        val app = AppDriver().toChat()
        app.menu("Settings")
        app.waitFor(R.id.settingsFragment)
        assertEquals("Settings", app.title)
        for (label in listOf("Text speed", "Voice speed", "Voice pitch", "Text to speech", "com.quanoto.iprenatal 2.2.11")) {
            assertNotNull(label, app.find(label))
        }
        // en-AU's own defaults, shown and placed within their ranges.
        assertEquals(listOf("0.4", "0.9", "-2.3"), listOf(R.id.text_speed_value, R.id.voice_speed_value, R.id.voice_pitch_value).map { app.view<TextView>(it).text.toString() })
        assertEquals(listOf(25, 26, 33), listOf(R.id.text_speed_bar, R.id.voice_speed_bar, R.id.voice_pitch_bar).map { app.view<SeekBar>(it).progress })
        val voice = app.view<SwitchCompat>(R.id.text_to_speech_switch)
        assertFalse(voice.isChecked)

        // 100% of text speed maps to its upper bound 1.0, which the value label then shows.
        app.view<SeekBar>(R.id.text_speed_bar).progress = 100
        voice.performClick()
        app.waitUntil("the new text speed") { app.view<TextView>(R.id.text_speed_value).text == "1.0" }
        // The values are saved only on leaving, so they are read back after Back returns to the
        // chat.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor(R.id.chatFragment)

        val ranged = RangedSettingsRepository(app.activity)
        assertEquals(1f, ranged.getValue(RangedSettingsRepository.SettingType.TEXT_SPEED, "en-AU"), 1e-6f)
        // Only the full code en-AU was written: en-US still reads the general default 0.5.
        assertEquals(0.5f, ranged.getValue(RangedSettingsRepository.SettingType.TEXT_SPEED, "en-US"), 1e-6f)
        assertTrue(flags.getValue(SettingType.IS_VOICE_ENABLED))
    }

    @Test
    fun trademarksShowTheLanguagesLicenseUnderItsTitle() {
        val app = AppDriver().toChat()
        app.menu("Trademarks and References")
        app.waitFor(R.id.readFragment)
        assertEquals("Trademarks and References", app.title)
        val license = app.activity.assets.open("License-en-AU.txt").bufferedReader().use { it.readText() }
        // The screen's text is a title line, a blank line and the language's license asset, word
        // for word.
        assertEquals("Trademarks and references\n\n$license", app.view<TextView>(R.id.text_view).text.toString())
    }

    @Test
    fun privacyPolicyAndTermsOpenTheirDocumentsForReview() {
        val app = AppDriver().toChat()
        // Each item opens the review screen with the PDF for the current language. Back returns to
        // the chat before the next item.
        for ((item, file) in listOf("Privacy Policy" to "Privacy-Policy-en-AU.pdf", "Terms and Conditions" to "Terms-and-Conditions-en-AU.pdf")) {
            app.menu(item)
            app.waitFor(R.id.reviewFragment)
            app.waitForPdfPage()
            assertEquals(item, app.title)
            assertEquals(file, ReviewFragmentArgs.fromBundle(app.fragment<ReviewFragment>()!!.requireArguments()).filename)
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.waitFor(R.id.chatFragment)
        }
        // The review comes back with its document after the process is recreated.
        app.menu("Privacy Policy")
        app.waitForPdfPage()
        // After the process is recreated, the review screen and its document must be rebuilt from
        // saved state alone.
        app.recreateProcess()
        app.waitFor(R.id.reviewFragment)
        app.waitForPdfPage()
        assertEquals("Privacy Policy", app.title)
    }
}
