package com.quanoto.iprenatal.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quanoto.iprenatal.MainActivity
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.data.local.TutorialPage
import com.quanoto.iprenatal.databinding.LearnPageFragmentBinding

/**
 * One tutorial page: its title, image and message, and the control that closes the tutorial.
 */
class LearnPageFragment() : Fragment() {

    private val activityViewModel: MainViewModel by activityViewModels()
    private var binding: LearnPageFragmentBinding? = null

    /**
     * The page is kept in the arguments, so a page the pager restores still shows it.
     */
    constructor(page: TutorialPage) : this() {
        arguments = Bundle().apply {
            putInt(TITLE_KEY, page.title)
            putInt(IMAGE_KEY, page.imageResId)
            putInt(MESSAGE_KEY, page.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LearnPageFragmentBinding.inflate(inflater, container, false)
        val resources = (activity as MainActivity).customResources
        val args = requireArguments()

        binding!!.run {
            title.text = resources.getString(args.getInt(TITLE_KEY))
            image.setImageResource(args.getInt(IMAGE_KEY))
            message.text = resources.getString(args.getInt(MESSAGE_KEY))
            // Completing the tutorial moves the onboarding step on; LearnFragment then opens the
            // chat.
            closeButton.setOnClickListener { activityViewModel.didCloseTutorial() }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val IMAGE_KEY = "imageResId"
        private const val MESSAGE_KEY = "message"
    }
}
