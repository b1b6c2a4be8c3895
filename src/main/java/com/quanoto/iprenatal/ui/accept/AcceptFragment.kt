/*
 * Shows a PDF document that the user must accept during onboarding, driven by two LiveData
 * streams. The activity-wide view model's current onboarding step decides whether this screen pops
 * back, navigates to learn or chat, or passes the step to its own view model. That view model
 * turns the step into a Loading, Data or Error state, and each state shows exactly one of three
 * view groups and sets whether the proceed button is enabled. A Data state opens the named asset
 * with PdfRenderer and gives it to a PdfAdapter. Pressing proceed shows a progress indicator and
 * reports acceptance to the activity view model.
 */
package com.quanoto.iprenatal.ui.accept

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quanoto.iprenatal.MainActivity
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.data.local.OnboardingStep.ResponsibleScreen
import com.quanoto.iprenatal.databinding.AcceptFragmentBinding
import com.quanoto.iprenatal.ui.accept.AcceptViewModel.State
import com.quanoto.iprenatal.ui.shared.PdfAdapter
import com.quanoto.iprenatal.utli.fileFromAsset
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AcceptFragment : Hilt_AcceptFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the publish methods use safe calls so they
     * do nothing once the view is gone.
     */
    private var binding: AcceptFragmentBinding? = null

    private val activityViewModel: MainViewModel by activityViewModels()
    private val fragmentViewModel: AcceptViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AcceptFragmentBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The cast requires the host activity to be MainActivity; its customResources resolve the
        // string ids carried by the state.
        val customResources = (activity as MainActivity).customResources
        fragmentViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> publishLoading()
                is State.Data -> {
                    publishConfig(document = state.document, acceptActionTitle = customResources.getString(state.acceptActionTitle))
                    activityViewModel.updateActionBarTitle(customResources.getString(state.title))
                }
                is State.Error -> publishError(message = state.message)
            }
            // canProceed is true only for Data, so the button stays disabled during Loading and
            // Error.
            binding!!.proceedButton.isEnabled = state.canProceed
        }
        // Each new step is routed by its responsible screen; an ACCEPT step reconfigures this
        // screen, so the next document reuses the same fragment instead of navigating.
        activityViewModel.currentOnboardingStep.observe(viewLifecycleOwner) { currentOnboardingStep: OnboardingStep ->
            when (currentOnboardingStep.responsibleScreen) {
                ResponsibleScreen.SELECT -> findNavController().popBackStack()
                ResponsibleScreen.ACCEPT -> fragmentViewModel.configure(currentOnboardingStep = currentOnboardingStep)
                ResponsibleScreen.LEARN -> findNavController().navigate(AcceptFragmentDirections.learn())
                ResponsibleScreen.CHAT -> findNavController().navigate(AcceptFragmentDirections.chat())
                else -> Unit
            }
        }
        binding!!.proceedButton.setOnClickListener { proceed() }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Removing the adapter closes its document; a new view opens it again.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun publishLoading() {
        binding?.also {
            it.loadingGroup.visibility = View.VISIBLE
            it.loadedGroup.visibility = View.GONE
            it.errorGroup.visibility = View.GONE
        }
    }

    private fun publishConfig(document: String, acceptActionTitle: String) {
        binding?.also {
            it.loadingGroup.visibility = View.GONE
            it.loadedGroup.visibility = View.VISIBLE
            it.errorGroup.visibility = View.GONE
            it.proceedButton.text = acceptActionTitle
            // Clears any progress indicator left by proceed(), so the label reappears when the
            // next document's Data state arrives.
            displayOperationInProgress(false)
            try {
                // PdfRenderer needs a seekable file descriptor, so the asset name is turned into a
                // File first.
                val file = fileFromAsset(document, requireContext())
                val pdfRenderer = PdfRenderer(
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                )
                // Page rendering width is the full screen width in pixels.
                val pdfAdapter = PdfAdapter(pdfRenderer, resources.displayMetrics.widthPixels)
                it.recyclerView.adapter = pdfAdapter
                it.recyclerView.hasPendingAdapterUpdates()
            } catch (exc: Exception) {
                Log.e("AcceptFragment", exc.message ?: "Unknown pdf loading error")
            }
        }
    }

    private fun publishError(message: String) {
        binding?.also {
            it.loadingGroup.visibility = View.GONE
            it.loadedGroup.visibility = View.GONE
            it.errorGroup.visibility = View.VISIBLE
            it.errorMessage.text = message
        }
    }

    private fun proceed() {
        // The indicator is not hidden here; only a later publishConfig call hides it.
        displayOperationInProgress(true)
        activityViewModel.didAcceptCurrentDocument()
    }

    private fun displayOperationInProgress(shouldDisplay: Boolean) {
        binding?.also {
            // Hide the button label while the progress indicator is shown
            val color = if (shouldDisplay) android.R.color.transparent else R.color.white
            // White restores the label hidden by the transparent colour.
            it.proceedButton.setTextColor(resources.getColor(color, null))
            it.proceedButtonProgressIndicator.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
        }
    }
}
