/*
 * Carries the disclaimer dialog's title and text between a navigation Bundle and a typed value;
 * both are required and non-null.
 */
package com.quanoto.iprenatal.ui.select.disclaimer

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The keys "title" and "text" are the ones SelectFragmentDirections.disclaimer puts.
 */
data class DisclaimerDialogFragmentArgs(
  val title: String,
  val text: String
) : NavArgs {
  /**
   * Round trip: fromBundle on the returned Bundle yields an instance equal to this one.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("text", this.text)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DisclaimerDialogFragmentArgs {
      // Set before any read, so values come back with this app's class loader.
      bundle.classLoader = DisclaimerDialogFragmentArgs::class.java.classLoader
      val __title : String
      // The title is checked before the text, so a Bundle lacking both reports title. A key that
      // is present but mapped to null fails on the ?: throw.
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title") ?: throw
            IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __text : String
      if (bundle.containsKey("text")) {
        __text = bundle.getString("text") ?: throw
            IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
      }
      return DisclaimerDialogFragmentArgs(title = __title, text = __text)
    }
  }
}
