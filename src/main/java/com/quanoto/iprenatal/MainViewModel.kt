/*
 * Works out which onboarding step to show from the selected country and language and from stored
 * boolean settings, and publishes it as LiveData. Each user action (didSelect,
 * didAcceptCurrentDocument, didCloseTutorial, clear) changes repository state or a setting inside
 * viewModelScope and then calls stepDidChange, which checks the steps again in a fixed order.
 * saveState writes the country and language to the SavedStateHandle, and the init block restores
 * them before the first check. The ActionBar title is a separate LiveData that
 * updateActionBarTitle sets directly.
 */
package com.quanoto.iprenatal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.iprenatal.data.Country
import com.quanoto.iprenatal.data.Country.Language
import com.quanoto.iprenatal.data.Selectable
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.data.local.OnboardingStep.AcceptPrivacyPolicy
import com.quanoto.iprenatal.data.local.OnboardingStep.AcceptTermsAndConditions
import com.quanoto.iprenatal.data.local.TutorialPage
import com.quanoto.iprenatal.repository.AuthRepository
import com.quanoto.iprenatal.repository.BooleanSettingsRepository
import com.quanoto.iprenatal.repository.BooleanSettingsRepository.SettingType
import com.quanoto.iprenatal.repository.OnboardingStateRepository
import com.quanoto.iprenatal.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds information about current step in onboarding flow.
 *
 * @param savedStateHandle Handle for interacting with saved instance state.
 */
class MainViewModel @Inject constructor(
    internal val onboardingStateRepository: OnboardingStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val authRepository: AuthRepository,
    private val booleanSettingsRepository: BooleanSettingsRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * saveState writes the country and language under these keys, and init reads them back under
     * the same keys.
     */
    companion object {
        private const val COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY"
        private const val LANGUAGE_CODE_KEY = "LANGUAGE_CODE_KEY"
    }

    /**
     * Only stepDidChange writes this. It sets value from viewModelScope, which runs on the main
     * dispatcher, so a direct value assignment is allowed.
     */
    private val _currentOnboardingStep = MutableLiveData<OnboardingStep>()

    private val actionBarTitle = MutableLiveData<String>()

    /**
     * The language is restored only when the country key is present, so a saved language without a
     * saved country is ignored.
     */
    init {
        if (savedStateHandle.contains(COUNTRY_CODE_KEY)) {
            savedStateHandle.get<Country>(COUNTRY_CODE_KEY)?.let { country ->
                onboardingStateRepository.selectedCountry = country
            }
            if (savedStateHandle.contains(LANGUAGE_CODE_KEY)) {
                savedStateHandle.get<Country.Language>(LANGUAGE_CODE_KEY)?.let {
                    onboardingStateRepository.selectedLanguage = it
                }
            }
        }
        // Runs after any restore, so the first step already reflects the saved country and
        // language.
        stepDidChange()
    }

    /**
     * Current step in the onboarding flow.
     */
    val currentOnboardingStep: LiveData<OnboardingStep>
        get() = _currentOnboardingStep

    /**
     * Denotes title shown in ActionBar.
     */
    val title: LiveData<String>
        get() = actionBarTitle

    /**
     * Saves current [Country] and [Country.Language] to the saved state.
     */
    fun saveState() {
        // A language is saved only together with a country, which matches the restore order in
        // init.
        onboardingStateRepository.selectedCountry?.let { selectedCountry ->
            savedStateHandle[COUNTRY_CODE_KEY] = selectedCountry
            onboardingStateRepository.selectedLanguage?.let { language ->
                savedStateHandle[LANGUAGE_CODE_KEY] = language
            }
        }
    }

    /**
     * Updates ActionBar title according to [title].
     */
    fun updateActionBarTitle(title: String) {
        actionBarTitle.value = title
    }

    /**
     * The first unmet condition decides the step. For example, with a country and a language
     * selected, terms accepted and privacy not accepted, the result is AcceptPrivacyPolicy with a
     * file name built from the language's iso code. Done carries both file names.
     */
    private fun stepDidChange() {
        viewModelScope.launch {
            val selectedCountry = onboardingStateRepository.selectedCountry
            val selectedLanguage = onboardingStateRepository.selectedLanguage

            val newStep: OnboardingStep =
                if (selectedCountry == null) {
                    // Country was not selected.
                    OnboardingStep.SelectCountry
                } else if (selectedLanguage == null) {
                    // User hasn't selected language.
                    OnboardingStep.SelectLanguage(selectedCountry.languages)
                } else if (!booleanSettingsRepository.getValue(SettingType.IS_TERMS_ACCEPTED)) {
                    // User didn't accept license agreement.
                    OnboardingStep.AcceptTermsAndConditions(
                        termsAndConditionsFileName(selectedLanguage),
                        selectedLanguage.iso
                    )

                } else if (!booleanSettingsRepository.getValue(SettingType.IS_PRIVACY_ACCEPTED)) {
                    // User didn't accept privacy policy.
                    OnboardingStep.AcceptPrivacyPolicy(
                        privacyPolicyFileName(selectedLanguage),
                        selectedLanguage.iso
                    )

                } else if (!booleanSettingsRepository.getValue(SettingType.IS_TUTORIAL_COMPLETED)) {
                    // User didn't complete app tutorial.
                    OnboardingStep.Tutorial(TutorialPage.defaultPages, selectedLanguage.iso)

                } else {

                    // Everything is done.
                    OnboardingStep.Done(
                        selectedLanguage.iso,
                        termsAndConditionsFileName(selectedLanguage),
                        privacyPolicyFileName(selectedLanguage)
                    )
                }
            _currentOnboardingStep.value = newStep
        }
    }

    /**
     * Called when user selects country or language.
     * Updates [OnboardingStep] properly.
     */
    fun didSelect(value: Selectable) {
        viewModelScope.launch {
            // A Country or a Language updates the selection. Any other Selectable only triggers a
            // new step check.
            when (value) {
                is Country -> {
                    // User selected country, check if it is different from previous one.
                    if (value == onboardingStateRepository.selectedCountry) {
                        // Choosing the same country again keeps the current language and skips the
                        // step check.
                        return@launch
                    }
                    // The old language is cleared before the new country is stored, so a language
                    // from the previous country cannot carry over.
                    clearForNewCountry()

                    onboardingStateRepository.selectedCountry = value

                    // A country with exactly one language gets it selected automatically, so the
                    // SelectLanguage step is skipped and the flow moves on to the terms check.
                    if (1 == value.languages.size) {
                        onboardingStateRepository.selectedLanguage = value.languages.first()
                    }
                    stepDidChange()
                }

                is Language -> {
                    if (value == onboardingStateRepository.selectedLanguage) {
                        // Reselecting the current language changes nothing and does not trigger a
                        // step check.
                        return@launch
                    }
                    onboardingStateRepository.selectedLanguage = value
                    stepDidChange()
                }

                else -> stepDidChange()
            }
        }
    }

    /**
     * Called right after user accepts terms and conditions or privacy policy.
     */
    fun didAcceptCurrentDocument() {
        viewModelScope.launch {
            // Only the two document steps are handled here. Calls made on any other step do
            // nothing.
            when (_currentOnboardingStep.value) {
                is OnboardingStep.AcceptTermsAndConditions -> {
                    // Sync settings model with back end.
                    try {
                        // The stored terms flag comes from the backend's acceptedAgreement. If the
                        // response reports false, the terms step is shown again.
                        val response = remoteConfigRepository.acceptLicenseAgreement(
                            authRepository.currentUserId()
                        )
                        booleanSettingsRepository.setValue(
                            response.acceptedAgreement,
                            SettingType.IS_TERMS_ACCEPTED
                        )
                    } catch (e: Exception) {
                        // Failure is ignored; the current step is re-evaluated below.
                    }
                    // If the call throws, IS_TERMS_ACCEPTED is not written here, so the check sees
                    // whatever value it held before.
                    stepDidChange()
                }

                is OnboardingStep.AcceptPrivacyPolicy -> {
                    // Privacy acceptance is stored locally as true with no backend call.
                    booleanSettingsRepository.setValue(true, SettingType.IS_PRIVACY_ACCEPTED)
                    stepDidChange()
                }
            }
        }
    }

    /**
     * Called when user closes the tutorial.
     */
    fun didCloseTutorial() {
        viewModelScope.launch {
            // Once this flag is true, the check moves past the tutorial to Done.
            booleanSettingsRepository.setValue(true, SettingType.IS_TUTORIAL_COMPLETED)
            stepDidChange()
        }
    }

    /**
     * Clears current onboarding flow and resets [currentOnboardingStep] to [OnboardingStep.SelectCountry].
     */
    fun clear() {
        // With the country cleared, the check returns SelectCountry. The boolean settings are not
        // reset, so documents already accepted are skipped after a new country and language are
        // chosen.
        viewModelScope.launch {
            onboardingStateRepository.apply {
                selectedCountry = null
                selectedLanguage = null
            }
            stepDidChange()
        }
    }

    /**
     * Only the language is cleared. The caller stores the new country right after this.
     */
    private suspend fun clearForNewCountry() {
        onboardingStateRepository.selectedLanguage = null
    }

    private fun privacyPolicyFileName(currentLanguage: Language): String {
        // String.replace substitutes every occurrence of "%1" with the iso code. For example, iso
        // "de" turns each "%1" in the template into "de".
        return AcceptPrivacyPolicy.fileNameTemplate.replace("%1", currentLanguage.iso)
    }

    private fun termsAndConditionsFileName(currentLanguage: Language): String {
        return AcceptTermsAndConditions.fileNameTemplate.replace("%1", currentLanguage.iso)
    }
}
