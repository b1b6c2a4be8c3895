/*
 * Converts the required chapterNames string array between a Bundle and
 * ChapterListDialogFragmentArgs, the type the fragment reads through navArgs.
 */
package com.quanoto.iprenatal.ui.chat.chapters

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChapterListDialogFragmentArgs(
  val chapterNames: Array<String>
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putStringArray("chapterNames", chapterNames)  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChapterListDialogFragmentArgs {
      bundle.setClassLoader(ChapterListDialogFragmentArgs::class.java.classLoader)
      val __chapterNames : Array<String?>?
      if (bundle.containsKey("chapterNames")) {
        __chapterNames = bundle.getStringArray("chapterNames")
        if (__chapterNames == null) {
          throw IllegalArgumentException("Argument \"chapterNames\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chapterNames\" is missing and does not have an android:defaultValue")
      }
      return ChapterListDialogFragmentArgs(
        chapterNames = __chapterNames as Array<String>
      )
    }
  }
}
