package com.quanoto.iprenatal.ui.learn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.data.local.TutorialPage
import javax.inject.Inject

class LearnViewModel @Inject constructor() : ViewModel() {

    private val _pages = MutableLiveData<List<TutorialPage>>()
    val pages: LiveData<List<TutorialPage>>
        get() = _pages

    /**
     * Shows the pages of [step]; a step without pages leaves the current ones.
     */
    fun configure(step: OnboardingStep) {
        (step as? OnboardingStep.PagesProvider)?.let { _pages.value = it.pages }
    }
}
