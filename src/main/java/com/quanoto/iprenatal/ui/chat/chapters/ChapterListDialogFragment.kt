/*
 * Bottom sheet that lists chapter names taken from its navigation arguments and hands the chosen
 * name back. onCreateView copies the argument array into the view model and routes the adapter's
 * callback to onResult. It also observes the view model, so the list reaches the adapter through
 * submitList. onResult calls setNavigationResult with RESULT_KEY and the name, then dismisses the
 * sheet.
 */
package com.quanoto.iprenatal.ui.chat.chapters

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanoto.iprenatal.databinding.ChapterDialogFragmentBinding
import com.quanoto.iprenatal.utli.setNavigationResult

class ChapterListDialogFragment : BottomSheetDialogFragment() {

    private val args: ChapterListDialogFragmentArgs by navArgs()
    private val fragmentViewModel: ChapterListDialogViewModel by viewModels()

    private var binding: ChapterDialogFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChapterDialogFragmentBinding.inflate(inflater, container, false)
        // Runs on every view creation, so the view model's list is reset to the arguments each
        // time, for example after a rotation.
        fragmentViewModel.configure(args.chapterNames.asList())
        binding!!.chaptersRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ChapterListDialogAdapter { chapterName ->
                onResult(chapterName)
            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
        // onDestroyView sets binding to null.
        fragmentViewModel.chapterNames.observe(viewLifecycleOwner) {
            (binding!!.chaptersRecycler.adapter as ChapterListDialogAdapter).submitList(it)
        }
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on the dialog window so the sheet spans the full width and sits at the bottom of the
        // screen.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onResult(chapterName: String) {
        setNavigationResult(
            source = this,
            key = RESULT_KEY,
            result = chapterName,
        )
        dismiss()
    }

    companion object {
        const val RESULT_KEY = "chapterName"
    }

}
