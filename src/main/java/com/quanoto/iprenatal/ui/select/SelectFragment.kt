/*
 * Shows one onboarding choice list, for a country or a language step, and moves the user on once a
 * value is picked. The screen ViewModel owns the list state, and the fragment renders its Data,
 * Loading and Error states by toggling three view groups. The Proceed button is enabled whenever
 * the state carries a proceedValue. The activity-wide MainViewModel supplies the current
 * onboarding step, which both configures the screen ViewModel and decides the next destination.
 * Row taps go to the screen ViewModel, while Proceed hands the chosen value to the activity
 * ViewModel before navigating.
 */
package com.quanoto.iprenatal.ui.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quanoto.iprenatal.MainActivity
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.databinding.SelectFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class SelectFragment : Hilt_SelectFragment() {

    companion object {
        private const val TAG = "SelectFragment"
    }

    private val fragmentViewModel: SelectViewModel by viewModels()
    private val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the observers use viewLifecycleOwner to match that lifetime.
     */
    private var binding: SelectFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectFragmentBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Taps only notify the ViewModel, so any change in check marks must come back as a new
        // Data list.
        binding!!.recyclerView.adapter = SelectAdapter {
            fragmentViewModel.selected(it)
        }

        fragmentViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SelectViewModel.State.Data -> publishData(it.items)
                is SelectViewModel.State.Loading -> publishLoading()
                is SelectViewModel.State.Error -> publishError(it.message)
                else -> {}
            }

            // Runs for every state, including ones the when ignores, so Proceed stays disabled
            // whenever no value is ready.
            binding!!.proceedButton.isEnabled = it.proceedValue != null
        }

        // Only the two selection steps configure the list; any other step leaves it unchanged.
        activityViewModel.currentOnboardingStep.observe(viewLifecycleOwner) {
            when (it) {
                is OnboardingStep.SelectCountry, is OnboardingStep.SelectLanguage -> fragmentViewModel.configure(it)
                else -> {}
            }
        }

        fragmentViewModel.fragmentTitle.observe(viewLifecycleOwner) {
            // The title arrives as a resource id and is resolved through the activity's
            // customResources, not the fragment's own resources.
            val title = (activity as MainActivity).customResources.getString(it)
            activityViewModel.updateActionBarTitle(title)
        }

        fragmentViewModel.shouldShowDisclaimer.observe(viewLifecycleOwner) {
            // Navigates only when the value is true; a false emission does nothing.
            if (it) {
                val title = getString(R.string.disclaimer)
                val text = getString(R.string.disclaimer_text)
                findNavController().navigate(SelectFragmentDirections.disclaimer(title, text))
            }
        }

        binding!!.proceedButton.setOnClickListener { proceed() }
        binding!!.retryButton.setOnClickListener { retry() }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep the destroyed view; the publish
        // helpers use binding?. and do nothing while it is null.
        binding = null
        super.onDestroyView()
    }

    private fun publishLoading() {
        binding?.apply {
            loadingGroup.isVisible = true
            loadedGroup.isVisible = false
            errorGroup.isVisible = false
        }
    }

    /**
     * Each publish helper shows exactly one of the three groups. A copy of the list is submitted
     * because ListAdapter skips diffing when it is handed the same list instance it already holds.
     */
    private fun publishData(items: List<Item>) {
        binding?.apply {
            loadingGroup.isVisible = false
            loadedGroup.isVisible = true
            errorGroup.isVisible = false

            (recyclerView.adapter as? SelectAdapter)?.submitList(items.toMutableList())
        }
    }

    private fun publishError(messageResId: Int) {
        binding?.apply {
            loadingGroup.isVisible = false
            loadedGroup.isVisible = false
            errorGroup.isVisible = true

            // messageResId is a string resource id carried by the Error state.
            errorMessage.text = requireContext().getString(messageResId)
        }
    }

    private fun proceed() {
        // With no proceedValue nothing is reported, but the navigation below still runs.
        fragmentViewModel.state.value?.proceedValue?.let {
            activityViewModel.didSelect(it)
        }

        val navController = findNavController()

        // The destination comes from the step's responsibleScreen, read after didSelect has been
        // called; a null step or any other screen leaves the user on this screen.
        when (activityViewModel.currentOnboardingStep.value?.responsibleScreen) {
            OnboardingStep.ResponsibleScreen.ACCEPT -> navController.navigate(SelectFragmentDirections.accept())
            OnboardingStep.ResponsibleScreen.LEARN -> navController.navigate(SelectFragmentDirections.learn())
            OnboardingStep.ResponsibleScreen.CHAT -> navController.navigate(SelectFragmentDirections.chat())
            else -> {}
        }
    }

    private fun retry() {
        // Repeats the observer's configure call for the current step, and only when that step is a
        // country or language selection.
        val currentOnboardingStep = activityViewModel.currentOnboardingStep.value
        when (currentOnboardingStep) {
            is OnboardingStep.SelectCountry, is OnboardingStep.SelectLanguage -> fragmentViewModel.configure(currentOnboardingStep)
            else -> {}
        }
    }
}
