package com.quanoto.iprenatal

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.iprenatal.repository.RangedSettingsRepository
import com.quanoto.iprenatal.steps.toChat
import com.quanoto.iprenatal.ui.chat.ChatAdapter
import com.quanoto.iprenatal.ui.chat.ChatFragment
import com.quanoto.iprenatal.ui.chat.ChatViewModel
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import org.robolectric.RuntimeEnvironment

/**
 * Opens the chat as a returning user in Australia: the documents and the tutorial are recorded as
 * done where the app reads them, the text runs at [textSpeed] (one item a timer tick when fast),
 * and the country is picked on screen.
 */
fun AppDriver.openChat(textSpeed: Float = 50f): AppDriver {
    RangedSettingsRepository(RuntimeEnvironment.getApplication()).setValue(textSpeed, RangedSettingsRepository.SettingType.TEXT_SPEED, "en-AU")
    toChat()
    waitUntil("the chat") { fragment<ChatFragment>()?.view != null }
    return this
}

val AppDriver.chat: ChatFragment get() = fragment<ChatFragment>()!!

val AppDriver.chatModel: ChatViewModel get() = ViewModelProvider(chat)[ChatViewModel::class.java]

val AppDriver.chatList: RecyclerView get() = chat.requireView().requireViewById(R.id.recycler_view)

/** The items the chat list shows now. */
val AppDriver.items: List<Item> get() = (chatList.adapter as ChatAdapter).currentList

fun AppDriver.bubbles(): List<String> = items.filterIsInstance<Item.LeftBubble>().map { it.text }

/**
 * Waits until the chat's items meet [condition], keeping the newest item on screen. The list must
 * show the view model's items: until its diff is applied it still shows the buttons just pressed.
 */
fun AppDriver.waitForChat(what: String, timeoutMs: Long = 30_000, condition: (List<Item>) -> Boolean) =
    waitUntil(what, timeoutMs) {
        fragment<ChatFragment>()?.view != null && items == chatModel.items.value && condition(items).also {
            chatList.scrollToPosition(items.size - 1)
        }
    }

/** Waits for a button titled [title] at the end of the chat, then taps it. */
fun AppDriver.press(title: String) {
    waitForChat("the button $title") { list ->
        when (val last = list.lastOrNull()) {
            is Item.TextButtons -> last.buttons.any { it.title == title }
            is Item.ImageButtons -> last.buttons.any { it.title == title }
            else -> false
        }
    }
    waitUntil("the button view $title") { find(title) != null }
    tap(title)
}

/** Waits until a bubble reads [text]. */
fun AppDriver.awaitBubble(text: String) =
    waitForChat("the bubble '$text'") { list -> list.any { it is Item.LeftBubble && it.text == text } }

fun dataUrl(name: String): String = stubs.backend.Functions.dataDir().resolve(name).toUri().toString()

/** The chat's items as short lines: bubble texts, "> reply", "image <url>", "buttons A, B". */
fun describe(items: List<Item>): List<String> = items.map { item ->
    when (item) {
        is Item.LeftBubble -> item.text
        is Item.RightBubble -> "> " + item.text
        is Item.Image -> "image " + item.url
        is Item.Video -> "video " + item.url
        is Item.TextButtons -> "buttons " + item.buttons.joinToString { it.title }
        is Item.ImageButtons -> "image buttons " + item.buttons.joinToString { it.title }
        else -> "typing"
    }
}

/** The view of the newest item that meets [match], scrolled onto the screen. */
fun AppDriver.itemView(what: String, match: (Item) -> Boolean): View {
    var view: View? = null
    waitForChat(what) { list -> list.any(match) }
    waitUntil("the view of $what") {
        val position = items.indexOfLast(match)
        chatList.scrollToPosition(position)
        view = chatList.findViewHolderForAdapterPosition(position)?.itemView
        view != null
    }
    return view!!
}
