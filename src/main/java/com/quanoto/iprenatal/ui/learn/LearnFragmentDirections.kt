/*
 * Holds the navigation action from the learn screen to chat, created only through its companion
 * factory.
 */
package com.quanoto.iprenatal.ui.learn

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quanoto.iprenatal.R

class LearnFragmentDirections private constructor() {
    companion object {
        fun chat(): NavDirections = ActionOnlyNavDirections(R.id.chat)
    }
}
