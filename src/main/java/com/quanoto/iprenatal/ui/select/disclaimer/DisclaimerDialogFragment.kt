/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a title and body text taken
 * from navigation arguments. The arguments are copied into the ViewModel once. Observers tied to
 * the view lifecycle then push the values into the bound views, and the close button dismisses the
 * dialog.
 */
package com.quanoto.iprenatal.ui.select.disclaimer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.quanoto.iprenatal.databinding.DisclaimerDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DisclaimerDialogFragment : Hilt_DisclaimerDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep an old view
     * hierarchy; each `!!` use assumes a live view.
     */
    private var binding: DisclaimerDialogBinding? = null
    private val fragmentViewModel by viewModels<DisclaimerDialogViewModel>()
    private val args by navArgs<DisclaimerDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DisclaimerDialogBinding.inflate(inflater, container, false)

        // The ViewModel outlives view recreation and keeps its values, so it is filled from the
        // navigation args only while it is new, as on first creation or after the process died.
        if (fragmentViewModel.title.value == null) {
            fragmentViewModel.configure(args)
        }
        fragmentViewModel.title.observe(viewLifecycleOwner) { binding!!.title.text = it }
        fragmentViewModel.text.observe(viewLifecycleOwner) { binding!!.text.text = it }

        binding!!.closeButton.setOnClickListener { dismiss() }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sizing is applied once the view exists, giving full screen width and a height that wraps
        // the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
