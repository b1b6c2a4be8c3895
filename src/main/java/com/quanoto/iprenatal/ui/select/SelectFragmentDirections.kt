/*
 * Builds navigation directions for the select screen: accept, learn and chat carry no arguments,
 * while the disclaimer action wraps a title and text. Its getArguments puts them into a Bundle
 * under the keys "title" and "text".
 */
package com.quanoto.iprenatal.ui.select

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quanoto.iprenatal.R

class SelectFragmentDirections private constructor() {

  companion object {
    fun disclaimer(title: String, text: String): NavDirections = Disclaimer(title, text)
    fun accept(): NavDirections = ActionOnlyNavDirections(R.id.accept)
    fun learn(): NavDirections = ActionOnlyNavDirections(R.id.learn)
    fun chat(): NavDirections = ActionOnlyNavDirections(R.id.chat)
  }

  private data class Disclaimer (
    val title: String,
    val text: String
  ) : NavDirections {

    /**
     * A new Bundle is built on each call.
     */
    override fun getArguments() = Bundle().apply {
      putString("title", title)
      putString("text", text)
    }

    override fun getActionId() = R.id.disclaimer
  }
}
