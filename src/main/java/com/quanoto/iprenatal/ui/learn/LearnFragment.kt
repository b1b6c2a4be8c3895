/*
 * Shows tutorial pages in a swipeable pager with a dot indicator and reacts to the activity's
 * current onboarding step. A chat step navigates forward, a select or accept step pops back, and a
 * learn step is passed to the fragment's view model, whose pages LiveData then feeds the adapter.
 * Both observers are bound to viewLifecycleOwner, so they stop once the view is destroyed.
 */
package com.quanoto.iprenatal.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.data.local.OnboardingStep.ResponsibleScreen
import com.quanoto.iprenatal.databinding.LearnFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LearnFragment : Hilt_LearnFragment() {

    private val fragmentViewModel: LearnViewModel by viewModels()
    private val activityViewModel: MainViewModel by activityViewModels()

    private var binding: LearnFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LearnFragmentBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        activityViewModel.currentOnboardingStep.observe(viewLifecycleOwner) { step ->
            when (step.responsibleScreen) {

                ResponsibleScreen.CHAT -> findNavController().navigate(LearnFragmentDirections.chat())
                ResponsibleScreen.SELECT, ResponsibleScreen.ACCEPT -> findNavController().popBackStack()

                // Only a LEARN step reconfigures the page list; any other screen value is ignored.
                ResponsibleScreen.LEARN -> fragmentViewModel.configure(step)

                else -> {}
            }
        }

        binding!!.run {
            // FragmentStateAdapter built from this fragment hosts each page fragment under this
            // fragment's child fragment manager and lifecycle.
            pager.adapter = LearnPageAdapter(this@LearnFragment)
            dotsIndicator.setViewPager2(pager)

            // The safe cast means that if the adapter were replaced by another type, page updates
            // would be skipped silently.
            fragmentViewModel.pages.observe(viewLifecycleOwner) { pages ->
                (pager.adapter as? LearnPageAdapter)?.submitList(pages)
            }
        }

        activityViewModel.updateActionBarTitle("iPrenatal")

        return binding!!.root
    }
}
