/*
 * Moves the preview's single required argument, the image URL, between a typed object and the
 * Bundle that navigation passes.
 */
package com.quanoto.iprenatal.ui.preview.image

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewImageFragmentArgs(
        val imageUrl: String
) : NavArgs {
    /**
     * fromBundle on this Bundle gives back an equal instance, since the data class compares by
     * imageUrl.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one fromBundle reads.
        result.putString("imageUrl", this.imageUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewImageFragmentArgs {
            // Set before reading, so values are read with this app's class loader.
            bundle.classLoader = PreviewImageFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null fail with different messages; both throw
            // IllegalArgumentException.
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
                if (__imageUrl == null) {
                    throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            return PreviewImageFragmentArgs(__imageUrl)
        }
    }
}
