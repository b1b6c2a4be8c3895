/*
 * Checks MainViewModel's step logic directly, with the real repositories and the shared flags that
 * the test presets and reads. The first test walks through country, language and document choices
 * and checks each published step: the first requirement still missing decides the step.
 * acceptTerms builds a fresh model and records what it publishes after an acceptance, so the
 * second test can compare a confirming backend, one that refuses and a failing sign-in.
 */
package com.quanoto.iprenatal

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.quanoto.iprenatal.data.Country
import com.quanoto.iprenatal.data.Country.Language
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.data.local.OnboardingStep.AcceptPrivacyPolicy
import com.quanoto.iprenatal.data.local.OnboardingStep.AcceptTermsAndConditions
import com.quanoto.iprenatal.repository.AuthRepository
import com.quanoto.iprenatal.repository.BooleanSettingsRepository.SettingType
import com.quanoto.iprenatal.repository.OnboardingStateRepository
import com.quanoto.iprenatal.repository.RemoteConfigRepository
import com.quanoto.iprenatal.steps.*
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainViewModel's step order and its handling of a confirmed, refused or failing acceptance. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Italy has two languages, so choosing it needs a language step. Australia has one, which is
     * taken at once.
     */
    private val italy = Country("Italy", "", listOf(Language("it-IT", "Italiano"), Language("en-US", "English")))
    private val australia = Country("Australia", "", listOf(Language("en-AU", "English")))

    /**
     * Any auth can be passed in, so a test can change what sign-in or the current user returns.
     * The rest of the wiring stays real.
     */
    private fun model(auth: FirebaseAuth = FirebaseAuth.getInstance()): MainViewModel {
        val functions = FirebaseFunctions.getInstance()
        return MainViewModel(
            OnboardingStateRepository(), RemoteConfigRepository(functions, Gson()),
            AuthRepository(auth, functions, Gson()), flags, SavedStateHandle()
        )
    }

    @Test
    fun stepsFollowTheOnboardingOrderAndTheFirstMissingOneWins() {
        val model = model()
        val step = { model.currentOnboardingStep.value }
        assertEquals(OnboardingStep.SelectCountry, step())
        preset(SettingType.IS_PRIVACY_ACCEPTED, SettingType.IS_TUTORIAL_COMPLETED)

        model.didSelect(italy)
        assertEquals(OnboardingStep.SelectLanguage(italy.languages), step())
        // Accepting while the step is not a document leaves the step as it is.
        model.didAcceptCurrentDocument()
        assertEquals(OnboardingStep.SelectLanguage(italy.languages), step())
        model.didSelect(italy.languages[0])
        // The document name is built from the full language code: "it-IT" gives
        // "Terms-and-Conditions-it-IT.pdf".
        assertEquals(AcceptTermsAndConditions("Terms-and-Conditions-it-IT.pdf", "it-IT"), step())
        // The same country again keeps its language; another one drops it.
        model.didSelect(italy)
        assertEquals(AcceptTermsAndConditions("Terms-and-Conditions-it-IT.pdf", "it-IT"), step())
        model.didSelect(australia)
        assertEquals(AcceptTermsAndConditions("Terms-and-Conditions-en-AU.pdf", "en-AU"), step())
        model.didSelect(italy)
        // Returning to Italy from Australia drops en-AU, and Italy's two languages mean the user
        // must choose again.
        assertEquals(OnboardingStep.SelectLanguage(italy.languages), step())

        flags.setValue(true, SettingType.IS_TERMS_ACCEPTED)
        model.didSelect(australia)
        // Once all three flags are set, the same selection moves straight to Done, which carries
        // both document names.
        assertEquals(OnboardingStep.Done("en-AU", "Terms-and-Conditions-en-AU.pdf", "Privacy-Policy-en-AU.pdf"), step())
        model.clear()
        assertEquals(OnboardingStep.SelectCountry, step())
        // clear resets the step but leaves the stored acceptance flags as they were.
        assertTrue(flags.getValue(SettingType.IS_TERMS_ACCEPTED))
    }

    /** Accepts the terms with [auth] signing in and answers the step published next. */
    private fun acceptTerms(auth: FirebaseAuth): OnboardingStep {
        // The flag is reset first so that the terms step is the first one missing for Australia.
        flags.setValue(false, SettingType.IS_TERMS_ACCEPTED)
        val model = model(auth)
        model.didSelect(australia)
        val steps = mutableListOf<OnboardingStep>()
        // LiveData hands the current value to a new observer at once, so steps[0] is the terms
        // step. Waiting for size 2 captures exactly one publication after accepting.
        model.currentOnboardingStep.observeForever { steps += it }
        model.didAcceptCurrentDocument()
        settle("the step after accepting") { steps.size == 2 }
        return steps.last()
    }

    @Test
    fun termsAreAcceptedOnlyWhenTheBackendConfirms() {
        val terms = AcceptTermsAndConditions("Terms-and-Conditions-en-AU.pdf", "en-AU")
        assertEquals(AcceptPrivacyPolicy("Privacy-Policy-en-AU.pdf", "en-AU"), acceptTerms(FirebaseAuth.getInstance()))
        assertTrue(flags.getValue(SettingType.IS_TERMS_ACCEPTED))

        // A user without an id: the backend answers acceptedAgreement = false.
        val noId = FirebaseUser::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance("")
        // Even on refusal a second value is published, and it equals the terms step, so the user
        // stays on it.
        assertEquals(terms, acceptTerms(object : FirebaseAuth() {
            override fun getCurrentUser() = noId
        }))
        assertFalse(flags.getValue(SettingType.IS_TERMS_ACCEPTED))

        // Sign-in fails: the error is swallowed and the step stays.
        assertEquals(terms, acceptTerms(object : FirebaseAuth() {
            override fun signInAnonymously(): Task<AuthResult> = Tasks.forException(IOException("offline"))
        }))
        assertFalse(flags.getValue(SettingType.IS_TERMS_ACCEPTED))
    }
}
