/*
 * Carries a dialog's title, definition and image array across a Bundle and back. toBundle writes
 * them under the keys "title", "definition" and "images", and fromBundle reads those same keys, so
 * the two must stay in step. fromBundle throws IllegalArgumentException if any key is absent or
 * holds null.
 */
package com.quanoto.iprenatal.ui.chat.link

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Because images is an Array, the generated equals and hashCode compare it by reference, not by
 * its contents.
 */
data class LinkDialogFragmentArgs(
    val title: String,
    val definition: String,
    val images: Array<String>
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("definition", definition)
        bundle.putStringArray("images", images)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkDialogFragmentArgs {
            bundle.setClassLoader(LinkDialogFragmentArgs::class.java.classLoader)
            // Checking containsKey first gives a missing key a different error message from a key
            // that is present but null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("definition")) {
                throw IllegalArgumentException("Required argument \"definition\" is missing and does not have an android:defaultValue")
            }
            val definition = bundle.getString("definition") ?: throw IllegalArgumentException("Argument \"definition\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("images")) {
                throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
            }
            val images = bundle.getStringArray("images") ?: throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
            return LinkDialogFragmentArgs(title, definition, images)
        }
    }
}
