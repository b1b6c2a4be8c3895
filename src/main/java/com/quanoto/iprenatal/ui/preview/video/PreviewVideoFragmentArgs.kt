/*
 * Carries the required videoUrl navigation argument to and from a Bundle under the key "videoUrl".
 */
package com.quanoto.iprenatal.ui.preview.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewVideoFragmentArgs(
        val videoUrl: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoUrl", this.videoUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewVideoFragmentArgs {
            bundle.classLoader = PreviewVideoFragmentArgs::class.java.classLoader
            // Both a missing key and a null value throw IllegalArgumentException, so any instance
            // built here holds a non-null URL.
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            return PreviewVideoFragmentArgs(__videoUrl)
        }
    }
}
