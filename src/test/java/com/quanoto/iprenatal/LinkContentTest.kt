/*
 * Checks how LinkContent.splitFrom turns a pipe-separated definition and an image list into text
 * and image parts.
 */
package com.quanoto.iprenatal

import com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel.LinkContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LinkContent.splitFrom: a definition splits at pipes; a segment that is just `{i_N}` is the N-th image. */
@RunWith(RobolectricTestRunner::class)
class LinkContentTest {

    @Test
    fun splitsAtPipesAndTurnsWholeImageSegmentsIntoImages() {
        // Trace: "{i_1}" is a whole segment and takes index 1, "b.png". "See {i_0} inline" stays
        // text because the token is not the whole segment.
        assertEquals(
            listOf(
                LinkContent.Text("Folate helps."), LinkContent.Image("b.png"),
                LinkContent.Text("See {i_0} inline"), LinkContent.Image("a.png")
            ),
            LinkContent.splitFrom("Folate helps.|{i_1}|See {i_0} inline|{i_0}", listOf("a.png", "b.png"))
        )
        assertEquals(listOf(LinkContent.Text("No pipes")), LinkContent.splitFrom("No pipes", emptyList()))
    }
}
