/*
 * Describes one onboarding tutorial page by Android resource IDs for its title, image and message,
 * and supplies a fixed default set of four pages.
 */
package com.quanoto.iprenatal.data.local

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quanoto.iprenatal.R

/**
 * The fields hold resource IDs rather than text or images, and the annotations let lint flag an ID
 * of the wrong resource type.
 */
data class TutorialPage(
    @StringRes val title: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val message: Int,
) {
    companion object {
        /**
         * Pages keep their list order, from page 1 to page 4.
         */
        val defaultPages = listOf(
            TutorialPage(R.string.learn_page_1_title, R.drawable.categories, R.string.learn_page_1_message),
            TutorialPage(R.string.learn_page_2_title, R.drawable.settings_text_speed, R.string.learn_page_2_message),
            TutorialPage(R.string.learn_page_3_title, R.drawable.speaker, R.string.learn_page_3_message),
            TutorialPage(R.string.learn_page_4_title, R.drawable.sample, R.string.learn_page_4_message)
        )
    }
}
