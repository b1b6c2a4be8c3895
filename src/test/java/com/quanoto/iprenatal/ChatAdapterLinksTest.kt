package com.quanoto.iprenatal

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import com.quanoto.iprenatal.ui.chat.ChatAdapter
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ChatAdapter's link marking: each `*word*` of a bubble becomes a link on the word, stars removed. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterLinksTest {

    @Test
    fun starredWordsBecomeLinksThatReportTheirKey() {
        val clicks = mutableListOf<Pair<Item, ChatAdapter.ActionPayload?>>()
        val adapter = ChatAdapter({ item, payload -> clicks += item to payload }, {})
        val linked = Item.LeftBubble("Eat *folate* and *iron rich* food", mapOf("folate" to "F", "iron rich" to "I"), listOf("a.png"))
        adapter.submitList(listOf(linked, Item.LeftBubble("No links here", emptyMap(), emptyList())))
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IPrenatal))
        fun bind(position: Int): TextView {
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return holder.itemView.requireViewById(R.id.chat_text)
        }

        val view = bind(0)
        val text = view.text as Spanned
        assertEquals("Eat folate and iron rich food", text.toString())
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("folate", "iron rich"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        spans[1].onClick(view)
        assertEquals(linked to ChatAdapter.ActionPayload(title = null, linkKey = "iron rich", nextPayload = null, images = listOf("a.png")), clicks.single())

        val plain = bind(1).text
        assertEquals("No links here", plain.toString())
        assertEquals(0, (plain as? Spanned)?.getSpans(0, plain.length, ClickableSpan::class.java)?.size ?: 0)
    }
}
