/*
 * Carries the review screen's two required string arguments, filename and title. It converts them
 * to and from a Bundle under the keys "filename" and "title", so toBundle output read back by
 * fromBundle gives an equal instance.
 */
package com.quanoto.iprenatal.ui.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewFragmentArgs(
  val filename: String,
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("filename", this.filename)
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReviewFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.classLoader = ReviewFragmentArgs::class.java.classLoader
      val __filename : String
      // A missing key and a key mapped to null are separate failures, and both throw
      // IllegalArgumentException. For example, a bundle holding "filename" as null gets the
      // non-null message.
      if (bundle.containsKey("filename")) {
        __filename = bundle.getString("filename") ?: throw
            IllegalArgumentException("Argument \"filename\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"filename\" is missing and does not have an android:defaultValue")
      }
      val __title : String
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title") ?: throw
            IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return ReviewFragmentArgs(filename = __filename, title = __title)
    }
  }
}
