/*
 * Converts the onboarding step passed to configure into a State for the accept screen. On each new
 * step the mediator recomputes the state: null gives Loading, a DocumentProvider gives Data with
 * its document name and string resources chosen by step type, and any other step gives Error.
 * Until configure is first called, state holds no value.
 */
package com.quanoto.iprenatal.ui.accept

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.local.OnboardingStep
import javax.inject.Inject

class AcceptViewModel @Inject constructor() : ViewModel() {

    sealed class State {
        object Loading: State()
        /**
         * The only subclass that overrides canProceed, so acceptance is possible only when a
         * document is shown.
         */
        class Data(val document: String, @StringRes val title: Int, @StringRes val acceptActionTitle: Int): State() { override val canProceed: Boolean get() = true }
        data class Error(val message: String): State()
        open val canProceed: Boolean get() = false
    }

    /**
     * Nullable so that null can map to Loading, although configure itself only accepts non-null
     * steps.
     */
    private val _currentOnboardingStep = MutableLiveData<OnboardingStep?>()
    val state = MediatorLiveData<State>().also {
        it.addSource(_currentOnboardingStep) { step ->
            it.value = if (step == null) State.Loading else {
                if (step is OnboardingStep.DocumentProvider) State.Data(document = step.documentName, title = getTitle(step), acceptActionTitle = getAcceptButtonTitle(step))
                else State.Error("Something went wrong. Try restarting the application.")
            }
        }
    }

    fun configure(currentOnboardingStep: OnboardingStep) {
        this._currentOnboardingStep.value = currentOnboardingStep
    }

    @StringRes
    private fun getTitle(step: OnboardingStep): Int {
        // For example, an AcceptPrivacyPolicy step yields the privacy policy title, and other
        // document steps fall back to the generic title.
        return when(step) {
            is OnboardingStep.AcceptTermsAndConditions -> R.string.accept_terms_and_conditions_fragment_title
            is OnboardingStep.AcceptPrivacyPolicy -> R.string.accept_privacy_policy_fragment_title
            else -> R.string.accept_fragment_title
        }
    }

    @StringRes
    private fun getAcceptButtonTitle(step: OnboardingStep): Int {
        return when(step) {
            is OnboardingStep.AcceptTermsAndConditions -> R.string.accept_terms_and_conditions_button_title
            is OnboardingStep.AcceptPrivacyPolicy -> R.string.accept_privacy_policy_button_title
            else -> R.string.accept_button_title
        }
    }
}
