package com.quanoto.iprenatal.ui.learn

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quanoto.iprenatal.data.local.TutorialPage

/**
 * Pages are hosted as fragments owned by the given fragment.
 */
class LearnPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var pages: List<TutorialPage> = listOf()

    fun submitList(list: List<TutorialPage>) {
        this.pages = list
        // The pager may already show the previous list, so it is told to rebuild its pages.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): LearnPageFragment {
        // Builds a new fragment from the page at this position in the current list.
        return LearnPageFragment(pages[position])
    }
}
