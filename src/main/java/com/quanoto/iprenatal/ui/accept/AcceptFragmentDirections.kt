/*
 * Navigation actions from the accept screen to the learn and chat destinations.
 */
package com.quanoto.iprenatal.ui.accept

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quanoto.iprenatal.R

class AcceptFragmentDirections private constructor() {
  companion object {
    fun learn(): NavDirections = ActionOnlyNavDirections(R.id.learn)

    fun chat(): NavDirections = ActionOnlyNavDirections(R.id.chat)
  }
}
