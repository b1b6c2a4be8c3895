/*
 * Bottom-anchored, full-width dialog that shows a title and a list of definition content held by
 * LinkDialogViewModel. When the view is created, it configures the view model from the navigation
 * args if no title is set yet. It then observes title and definition with the view lifecycle,
 * passing each definition list to a LinkDialogAdapter. The close button dismisses the dialog.
 */
package com.quanoto.iprenatal.ui.chat.link

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.quanoto.iprenatal.databinding.LinkDialogFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LinkDialogFragment : Hilt_LinkDialogFragment() {
  private var binding: LinkDialogFragmentBinding? = null
  private val fragmentViewModel: LinkDialogViewModel by viewModels()
  private val args: LinkDialogFragmentArgs by navArgs()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = LinkDialogFragmentBinding.inflate(inflater, container, false)

    // This ensures the viewmodel is only configured once, not again when the fragment is recreated
    // with it; a new one, as after the process was killed, is configured from the args.
    if (fragmentViewModel.title.value == null) {
      fragmentViewModel.configure(args)
    }

    // Observers tied to viewLifecycleOwner stop before onDestroyView nulls the binding, so
    // binding!! inside them does not meet null.
    fragmentViewModel.title.observe(viewLifecycleOwner) { binding!!.title.text = it }
    // A new adapter is made for each view. The view model keeps the data, and LiveData hands the
    // latest list to the new observer, which submits it.
    binding!!.definitionRecycler.adapter = LinkDialogAdapter()
    fragmentViewModel.definition.observe(viewLifecycleOwner) {
      (binding!!.definitionRecycler.adapter as LinkDialogAdapter).submitList(it)
    }
    binding!!.closeButton.setOnClickListener { dismiss() }

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Full width and content height, anchored at the bottom of the screen.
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
