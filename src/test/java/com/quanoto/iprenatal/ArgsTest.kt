/*
 * Checks six navigation argument classes the same way. Each instance is written with toBundle,
 * read back with its own fromBundle, and must come out equal. Then every key of that bundle is
 * removed, or set to null, one at a time, and fromBundle must throw IllegalArgumentException
 * naming that key.
 */
package com.quanoto.iprenatal

import android.os.Bundle
import com.quanoto.iprenatal.ui.chat.chapters.ChapterListDialogFragmentArgs
import com.quanoto.iprenatal.ui.chat.link.LinkDialogFragmentArgs
import com.quanoto.iprenatal.ui.preview.image.PreviewImageFragmentArgs
import com.quanoto.iprenatal.ui.preview.video.PreviewVideoFragmentArgs
import com.quanoto.iprenatal.ui.review.ReviewFragmentArgs
import com.quanoto.iprenatal.ui.select.disclaimer.DisclaimerDialogFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Args classes read back what they write, and reject each missing or null argument. */
@RunWith(RobolectricTestRunner::class)
class ArgsTest {

    @Test
    fun fromBundleReadsItsOwnBundleAndRejectsEachMissingOrNullArgument() {
        val images = arrayOf("a.png")
        // Each pair holds an instance and its class's fromBundle; the list is typed as Any so one
        // loop serves all six classes.
        val cases: List<Pair<Any, (Bundle) -> Any>> = listOf(
            DisclaimerDialogFragmentArgs("Title", "Text").let { it to { b: Bundle -> DisclaimerDialogFragmentArgs.fromBundle(b) } },
            ReviewFragmentArgs("Terms.pdf", "Terms").let { it to { b: Bundle -> ReviewFragmentArgs.fromBundle(b) } },
            LinkDialogFragmentArgs("Word", "Meaning", images).let { it to { b: Bundle -> LinkDialogFragmentArgs.fromBundle(b) } },
            ChapterListDialogFragmentArgs(arrayOf("One")).let { it to { b: Bundle -> ChapterListDialogFragmentArgs.fromBundle(b) } },
            PreviewImageFragmentArgs("file:/a.png").let { it to { b: Bundle -> PreviewImageFragmentArgs.fromBundle(b) } },
            PreviewVideoFragmentArgs("file:/a.mp4").let { it to { b: Bundle -> PreviewVideoFragmentArgs.fromBundle(b) } },
        )
        for ((args, fromBundle) in cases) {
            // toBundle is reached by reflection because args is only known as Any here.
            val full = args.javaClass.getMethod("toBundle").invoke(args) as Bundle
            assertEquals(args, fromBundle(Bundle(full)))
            for (key in full.keySet()) {
                // Each check works on a fresh copy of full, so a removed key never carries into
                // the next case.
                val missing = assertThrows(IllegalArgumentException::class.java) { fromBundle(Bundle(full).apply { remove(key) }) }
                assertTrue(missing.message, missing.message!!.contains("\"$key\" is missing"))
                // putString with null replaces a value of any type, so this one line nulls string
                // and array arguments alike.
                val nulled = assertThrows(IllegalArgumentException::class.java) { fromBundle(Bundle(full).apply { putString(key, null) }) }
                assertTrue(nulled.message, nulled.message!!.contains("\"$key\" is marked as non-null"))
            }
        }
    }
}
