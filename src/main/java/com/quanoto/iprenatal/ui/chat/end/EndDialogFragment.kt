/*
 * Shows a centered dialog, sized to its content, with a remote image and one button. Tapping the
 * button resets the activity-scoped MainViewModel shared with other screens, then pops the
 * navigation back stack to selectFragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.quanoto.iprenatal.ui.chat.end

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.databinding.EndDialogFragmentBinding

class EndDialogFragment : DialogFragment() {

  private var binding: EndDialogFragmentBinding? = null
  private val activityViewModel: MainViewModel by activityViewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = EndDialogFragmentBinding.inflate(inflater, container, false)
    Glide.with(requireContext()).load(IMAGE_URL).into(binding!!.imageView)
    binding!!.button.setOnClickListener { buttonTapped() }
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.window?.setGravity(Gravity.CENTER)
    // Touches outside do not dismiss the dialog, so the button or back press is the way out.
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun onDestroyView() {
    // The binding is dropped so no view references outlive the view, and any binding!! after this
    // throws.
    binding = null
    super.onDestroyView()
  }

  fun buttonTapped() {
    // Clearing happens before the pop so selectFragment sees reset state when it shows again.
    // Passing false keeps selectFragment itself on the stack.
    activityViewModel.clear()
    findNavController().popBackStack(R.id.selectFragment, false)
  }


  companion object  {
    const val IMAGE_URL = "https://storage.example/intro.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
  }
}
