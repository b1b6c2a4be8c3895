/*
 * Shows a language-specific text asset, headed by a localized title, in a scrolling text view, and
 * sets the action bar's title and up arrow. In onCreateView, the language code from the activity's
 * onboarding step goes to ReadViewModel, which publishes a file name. The observer then loads that
 * asset and fills the text view. Pressing up pops the navigation back stack.
 */
package com.quanoto.iprenatal.ui.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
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
import com.quanoto.iprenatal.databinding.ReadFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReadFragment : Hilt_ReadFragment() {

    private val activityViewModel: MainViewModel by activityViewModels()

    private val fragmentViewModel: ReadViewModel by viewModels()

    private var binding: ReadFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the up arrow's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ReadFragmentBinding.inflate(inflater, container, false)
        binding?.scrollView?.clipToOutline = true
        val resources = (activity as MainActivity).customResources

        val onboardingStep = activityViewModel.currentOnboardingStep.value
        // For any other step type, fileName never gets a value, so the observer never runs and the
        // text stays empty.
        if (onboardingStep is OnboardingStep.LanguageCodeProvider) {
            fragmentViewModel.configureWithLanguageCode(onboardingStep.languageCode)
        }

        // Tied to the view lifecycle, so the observer only runs while the view exists and binding
        // is set.
        fragmentViewModel.fileName.observe(viewLifecycleOwner) { fileName ->
            val documentTitle =
                resources.getString(R.string.trademarks_and_references_document_title)
            // With title "T" and file text "body", this gives "T\n\nbody".
            val documentContent = "$documentTitle\n\n${getDocument(fileName)}"
            binding!!.textView.text = documentContent
        }

        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(null)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val title = resources.getString(R.string.trademarks_and_references_title)
        activityViewModel.updateActionBarTitle(title)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releases the view so the fragment does not hold it after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Reads the whole asset as one string, and use closes the reader. open throws if no asset has
     * this name.
     */
    private fun getDocument(filename: String) =
        requireContext().assets.open(filename).bufferedReader().use { it.readText() }
}
