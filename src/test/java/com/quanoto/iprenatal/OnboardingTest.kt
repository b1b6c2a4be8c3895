/*
 * Runs the onboarding through the launcher and the app driver as a user would: country list,
 * disclaimer, language list, the two documents and the tutorial. Each test starts from a fresh
 * launch, and preset sets the flags that let it skip earlier steps. The assertions check the
 * visible title and views, the destination, the model's current step and the stored flags. Where
 * the backend must fail, withBackendDown passes a restore function that the test calls before
 * retrying.
 */
package com.quanoto.iprenatal

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.repository.BooleanSettingsRepository.SettingType
import com.quanoto.iprenatal.steps.*
import com.quanoto.iprenatal.ui.learn.LearnFragment
import com.quanoto.iprenatal.ui.learn.LearnPageAdapter
import com.quanoto.iprenatal.ui.learn.LearnViewModel
import com.quanoto.iprenatal.ui.select.disclaimer.DisclaimerDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding, driven through the launcher as a user does. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun startShowsCountrySelectionWithItsTitle() {
        val app = AppDriver().launch()
        // The first step is published after launch, so the test waits for a value before comparing
        // it.
        app.waitUntil("the first step") { app.model.currentOnboardingStep.value != null }
        assertEquals(OnboardingStep.SelectCountry, app.model.currentOnboardingStep.value)
        assertEquals(R.id.selectFragment, app.destination)
        assertEquals("Select your country", app.title)
    }

    @Test
    fun countryListShowsImagesChecksTheTappedOneAndProceedsPastTheLanguage() {
        val app = AppDriver().launch()
        app.waitUntil("both countries with their images") {
            // Rows and their images load separately, so the test waits until both rows show an
            // icon.
            listOf("Italy", "Australia").all { app.rowImage(it, R.id.icon_image_view) != null }
        }
        // Proceed stays disabled until some row is chosen.
        assertFalse(app.find("Proceed")!!.isEnabled)
        app.tap("Australia")
        // The first tap on a country also opens the disclaimer, which has to be closed before the
        // check mark is visible.
        app.tap("Close")
        app.waitUntil("the check mark") { app.rowImage("Australia", R.id.selected_image_view) != null }
        // Only the tapped row gets a check mark.
        assertNull(app.rowImage("Italy", R.id.selected_image_view))
        assertTrue(app.find("Proceed")!!.isEnabled)
        app.tap("Proceed")
        // Australia has one language, so the language step is skipped.
        app.waitFor(R.id.acceptFragment)
        assertEquals("en-AU", (app.model.currentOnboardingStep.value as OnboardingStep.AcceptTermsAndConditions).languageCode)
    }

    @Test
    fun failingCountryListShowsTheErrorAndRetryLoadsIt() = withBackendDown { restore ->
        val app = AppDriver().launch()
        app.waitUntil("the error") { app.find("Something went wrong. Please try again.") != null }
        assertNull(app.find("Italy"))
        // restore brings the backend back before Retry, so the second load is the one that
        // succeeds.
        restore()
        app.tap("Retry")
        app.waitUntil("the country list") { app.find("Italy") != null }
        assertNull(app.find("Something went wrong. Please try again."))
    }

    @Test
    fun firstSelectionOpensTheDisclaimerWhichCloses() {
        val app = AppDriver().launch()
        app.tap("Italy")
        app.waitUntil("the disclaimer") { app.find("Disclaimer") != null }
        assertNotNull(app.find(app.activity.getString(R.string.disclaimer_text)))
        app.tap("Close")
        app.waitUntil("the disclaimer to close") { app.fragment<DisclaimerDialogFragment>() == null }
        // Closing the disclaimer leaves the user on the selection screen rather than moving on.
        assertEquals(R.id.selectFragment, app.destination)
    }

    @Test
    fun countryWithSeveralLanguagesAsksForOne() {
        val app = AppDriver().launch().choose("Italy")
        app.waitUntil("the language list") { app.find("Italiano") != null && app.find("English") != null }
        assertEquals("Select your language", app.title)
        assertFalse(app.find("Proceed")!!.isEnabled)
        app.choose("English").waitFor(R.id.acceptFragment)
        // The language chosen in the list, not the country's first one, gives the code: English
        // under Italy is en-US.
        assertEquals("en-US", (app.model.currentOnboardingStep.value as OnboardingStep.AcceptTermsAndConditions).languageCode)
    }

    @Test
    fun acceptingTheTermsSignsInAndMovesOnOnceConfirmed() {
        val app = AppDriver().launch().choose("Australia")
        // The accept button is used only after the PDF's page has rendered.
        app.waitForPdfPage()
        assertEquals("Terms and Conditions", app.title)
        app.tap("Accept the Terms and Conditions")
        app.waitUntil("the privacy policy") { app.title == "Privacy Policy" }
        // Accepting signs in, so a current user exists by the time the step reaches the privacy
        // policy.
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(flags.getValue(SettingType.IS_TERMS_ACCEPTED))
        // The privacy document is named from the same language code as the terms: en-AU.
        assertEquals("Privacy-Policy-en-AU.pdf", (app.model.currentOnboardingStep.value as OnboardingStep.AcceptPrivacyPolicy).documentName)
    }

    @Test
    fun acceptingThePrivacyPolicyRecordsItAndOpensTheTutorial() {
        // With the terms already accepted, Australia leads straight to the privacy policy.
        preset(SettingType.IS_TERMS_ACCEPTED)
        val app = AppDriver().launch().choose("Australia")
        app.waitForPdfPage()
        assertEquals("Privacy Policy", app.title)
        app.tap("Accept the Privacy Policy")
        app.waitFor(R.id.learnFragment)
        assertTrue(flags.getValue(SettingType.IS_PRIVACY_ACCEPTED))
    }

    @Test
    fun tutorialHasFourPagesWithDotsAndClosingItOpensTheChat() {
        preset(SettingType.IS_TERMS_ACCEPTED, SettingType.IS_PRIVACY_ACCEPTED)
        val app = AppDriver().launch().choose("Australia")
        app.waitFor(R.id.learnFragment)
        app.waitUntil("the first page") { app.find("Chapters") != null }
        assertEquals(4, app.view<ViewPager2>(R.id.pager).adapter!!.itemCount)
        // The dots view holds one inner group, and that group has one child for each page.
        app.waitUntil("four dots") { (app.view<ViewGroup>(R.id.dots_indicator).getChildAt(0) as ViewGroup).childCount == 4 }
        app.tap("Close")
        app.waitFor(R.id.chatFragment)
        assertTrue(flags.getValue(SettingType.IS_TUTORIAL_COMPLETED))
    }

    @Test
    fun tutorialPagesArrivingAfterThePagerIsShownAppear() {
        preset(SettingType.IS_TERMS_ACCEPTED, SettingType.IS_PRIVACY_ACCEPTED)
        val app = AppDriver().launch().choose("Australia")
        app.waitFor(R.id.learnFragment)
        val learn = app.fragment<LearnFragment>()!!
        val pager = app.view<ViewPager2>(R.id.pager)
        // A fresh adapter with an empty list replaces the fragment's own, so the pages reach the
        // pager only after it is already shown.
        val adapter = LearnPageAdapter(learn)
        pager.adapter = adapter
        app.waitUntil("the empty pager") { app.find("Chapters") == null }
        // Same owner and class: the provider returns the LearnViewModel the fragment already
        // holds, and its pages were loaded by this point.
        adapter.submitList(ViewModelProvider(learn)[LearnViewModel::class.java].pages.value!!)
        app.waitUntil("the first page") { app.find("Chapters") != null }
    }
}
