/*
 * Drives a country or language picker. configure clears the private sources, then loads options,
 * either from remote config in a coroutine or from the step itself, and sets the title. A
 * MediatorLiveData merges the options, any error message id and the picked id into one State, so
 * the view only needs to watch state; selected records each pick and sets the disclaimer flag.
 */
package com.quanoto.iprenatal.ui.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.Selectable
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class SelectViewModel @Inject constructor(
  private val remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {


  sealed class State {
    /**
     * Only Data overrides this; Loading and Error report null.
     */
    open val proceedValue: Selectable? = null

    object Loading : State()
    data class Data(
      val items: List<Item>,
      override val proceedValue: Selectable?
    ) : State()

    data class Error(val message: Int) : State()
  }

  private val _data = MutableLiveData<List<Selectable>>()
  private val _selectedId = MutableLiveData<String?>()
  private val _error = MutableLiveData<Int?>()

  private val _fragmentTitle = MutableLiveData<Int>()
  val fragmentTitle: LiveData<Int> = _fragmentTitle

  private val _shouldShowDisclaimer = MutableLiveData(false)
  val shouldShowDisclaimer: LiveData<Boolean> = _shouldShowDisclaimer

  val state = MediatorLiveData<State>()

  init {
    // A null list, as set by configure, shows Loading; otherwise items are rebuilt around the
    // current pick.
    state.addSource(_data) {
      state.value = if (it == null) {
        State.Loading
      } else {
        calculateLoadedState(it, _selectedId.value)
      }
    }
    // Nulls are skipped, so the reset in configure keeps the Loading state set just before by the
    // data reset.
    state.addSource(_error) {
      if (it != null) {
        state.value = State.Error(it)
      }
    }
    // A pick made before options load, or on an empty list, is stored but not shown until the
    // _data source rebuilds with it.
    state.addSource(_selectedId) { selectedId ->
      if (selectedId != null) {
        _data.value?.takeIf { it.isNotEmpty() }?.let { data ->
          state.value = calculateLoadedState(data, selectedId)
        }
      }
    }
  }

  fun configure(currentOnboardingStep: OnboardingStep) {
    _data.value = null
    _error.value = null
    _selectedId.value = null
    updateData(currentOnboardingStep)
    updateTitle(currentOnboardingStep)
  }

  private fun updateData(currentOnboardingStep: OnboardingStep) {

    _shouldShowDisclaimer.value = false

    when (currentOnboardingStep) {

      is OnboardingStep.SelectCountry -> viewModelScope.launch {
        try {
          // A null country list leaves the state as Loading.
          remoteConfigRepository.getCountryList()?.let {
            _data.value = it
          }
        } catch (e: Exception) {
          _error.value = R.string.generic_error_message
        }
      }

      is OnboardingStep.SelectLanguage -> {
        _data.value = currentOnboardingStep.options
      }
    }
  }

  private fun updateTitle(currentOnboardingStep: OnboardingStep) {

    when (currentOnboardingStep) {

      is OnboardingStep.SelectCountry -> {
        _fragmentTitle.value = R.string.select_country_fragment_title
      }

      is OnboardingStep.SelectLanguage -> {
        _fragmentTitle.value = R.string.select_language_fragment_title
      }
    }
  }

  private fun calculateLoadedState(data: List<Selectable>, selectedId: String?): State.Data {

    val items = data.map {
      it.toItem(selectedId)
    }

    // With ids a and b and selectedId b, proceedValue is b; an unknown or null id gives null.
    val selected = data.firstOrNull { it.id == selectedId }

    return State.Data(items, selected)
  }

  fun selected(id: String) {

    // Only here does the flag go from false to true; updateData resets it.
    if (_shouldShowDisclaimer.value != true) {
      _shouldShowDisclaimer.value = true
    }

    _selectedId.value = id
  }
}
