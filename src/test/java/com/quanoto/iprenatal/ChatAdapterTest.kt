/*
 * Binds ChatAdapter rows away from any screen, one new holder per position, and checks the result.
 * Starred words in a left bubble must become clickable spans whose click hands the item and a
 * payload with the link key and images to the adapter's first callback. A text button's size must
 * match its dimension resource.
 */
package com.quanoto.iprenatal

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.quanoto.iprenatal.ui.chat.ChatAdapter
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ChatAdapter's binding: each `*word*` of a bubble becomes a link on the word, stars removed; text button sizes. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {
    /**
     * Every call of the adapter's first callback lands here, so a test can check exactly what one
     * click reported.
     */
    private val clicks = mutableListOf<Pair<Item, ChatAdapter.ActionPayload?>>()
    private val adapter = ChatAdapter({ item, payload -> clicks += item to payload }, {})

    private fun bind(position: Int): View {
        // The parent carries the app theme so that layouts reading theme attributes inflate as
        // they would on screen.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IPrenatal))
        // The view type comes from the item at position, so the list must be submitted before
        // binding.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun bindText(position: Int): TextView = bind(position).requireViewById(R.id.chat_text)

    @Test
    fun starredWordsBecomeLinksThatReportTheirKey() {
        val linked = Item.LeftBubble("Eat *folate* and *iron rich* food", mapOf("folate" to "F", "iron rich" to "I"), listOf("a.png"))
        adapter.submitList(listOf(linked, Item.LeftBubble("No links here", emptyMap(), emptyList()),
            Item.LeftBubble("Take *one* tablet * twice", emptyMap(), emptyList())))

        val view = bindText(0)
        val text = view.text as Spanned
        assertEquals("Eat folate and iron rich food", text.toString())
        // Sorting by start puts the spans in reading order, so index 1 is the link on "iron rich".
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("folate", "iron rich"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        spans[1].onClick(view)
        // The payload carries the clicked word as linkKey and the bubble's images, with no title
        // and no next payload.
        assertEquals(linked to ChatAdapter.ActionPayload(title = null, linkKey = "iron rich", nextPayload = null, images = listOf("a.png")), clicks.single())

        val plain = bindText(1).text
        assertEquals("No links here", plain.toString())
        // A text with no spans may not be Spanned at all; that case counts as zero links.
        assertEquals(0, (plain as? Spanned)?.getSpans(0, plain.length, ClickableSpan::class.java)?.size ?: 0)
        // A star without a partner stays as it is.
        assertEquals("Take one tablet * twice", bindText(2).text.toString())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun textButtonsUseTheButtonTextSize() {
        adapter.submitList(listOf(Item.TextButtons(listOf(Item.TextButtons.Button("Yes", null, isEnabled = true, isVisited = false)))))
        val button = (bind(0) as ViewGroup).children.filterIsInstance<Button>().single()
        // At xhdpi one dp is two pixels, so a size set in the wrong unit would not match the
        // resource's pixel value.
        assertEquals(RuntimeEnvironment.getApplication().resources.getDimension(R.dimen.text_button_size), button.textSize, 0.01f)
    }
}
