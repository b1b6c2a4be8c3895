/*
 * Runs the whole app under Robolectric through AppDriver and its chat helpers. Each test opens the
 * chat, presses buttons by their titles, waits for the view model's items and reads the shown
 * views. The scripted replies come from the stub Dialogflow server and the stub data directory, so
 * the expected texts and dataUrl names are those of the stub script. Where a private callback or
 * player must be driven or read, ChatAdapter and ChatFragment are reached by reflection.
 */
package com.quanoto.iprenatal

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.ui.chat.ChatAdapter
import com.quanoto.iprenatal.ui.chat.ChatFragment
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import com.quanoto.iprenatal.ui.chat.chapters.ChapterListDialogFragment
import com.quanoto.iprenatal.ui.chat.end.EndDialogFragment
import com.quanoto.iprenatal.ui.chat.link.LinkDialogFragment
import com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel.LinkContent
import com.quanoto.iprenatal.ui.preview.image.PreviewImageFragment
import com.quanoto.iprenatal.ui.preview.video.PreviewVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat: buttons, links, media, chapters, end, sound toggle and restore, driven as a user does. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun welcomeArrivesBubbleByBubble() {
        val app = AppDriver().openChat()
        val seen = mutableListOf<List<Item>>()
        // observeForever records every list the view model emits, including lists that no redraw
        // would show.
        app.chatModel.items.observeForever { seen += it }
        app.waitForChat("the welcome buttons") { it.lastOrNull() is Item.ImageButtons }
        assertEquals("Hello and welcome!", app.bubbles().first())
        // The timer shows one item at a time.
        val shown = seen.map { list -> list.count { it !is Item.TypingBubble } }
        assertEquals((shown.first()..app.items.size).toList(), shown)
    }

    @Test
    fun textButtonsAnswerShowInfoLocallyAndTintVisited() {
        val app = AppDriver().openChat()
        // Chromosomes opens the chapter whose buttons include What is DNA?; press waits for each
        // button to end the list before tapping it.
        app.press("Chromosomes")
        app.press("What is DNA?")
        app.waitForChat("the info and the rest of the buttons") { it.lastOrNull() is Item.TextButtons }
        // The reply, the info bubble, its image and the remaining buttons come last, and What is
        // DNA? is no longer offered.
        assertEquals(listOf(
            "> What is DNA?", "DNA is the molecule that genes are written in.",
            "image " + dataUrl("dna.png"), "buttons Trisomy, Monosomy"
        ), describe(app.items).takeLast(4))
        app.press("Trisomy")
        // Three buttons mean the chapter's full button set has come back after the Trisomy answer.
        app.waitForChat("the chromosome buttons again") { (it.lastOrNull() as? Item.TextButtons)?.buttons?.size == 3 }
        assertTrue(app.bubbles().contains("Down syndrome is the best known example."))
        assertFalse(app.bubbles().any { it.startsWith("Sorry") })
        val buttons = app.itemView("the buttons") { it is Item.TextButtons }
        // Reads the tint of the single Button titled title inside the buttons row; single fails if
        // the title is missing or appears twice.
        fun tint(title: String) = buttons.findViewsWithText(title).filterIsInstance<Button>().single().backgroundTintList!!.defaultColor
        // Trisomy was pressed, so its button takes the unaccented colour, while the unpressed
        // Monosomy keeps harmony_green.
        assertEquals(app.activity.getColor(R.color.harmony_greeen_unaccented), tint("Trisomy"))
        assertEquals(app.activity.getColor(R.color.harmony_green), tint("Monosomy"))
    }

    /**
     * Wraps the platform call, which fills a given list, so that matches can be used in one
     * expression; matching is by shown text.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also {
        findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }

    @Test
    fun imageButtonSendsItsTitle() {
        val app = AppDriver().openChat()
        app.press("Tests")
        app.waitForChat("the tests buttons") { it.lastOrNull() is Item.TextButtons }
        // The welcome image buttons are gone after the press, so the reply follows Choose a topic
        // directly, and the answer splits around its image.
        assertEquals(listOf(
            "Choose a topic to begin.", "> Tests", "Several tests check on your baby during pregnancy.",
            "The most common is the ultrasound scan: ", "image " + dataUrl("ultrasound.png"),
            "buttons Is it safe?, Ultrasound"
        ), describe(app.items).drop(3))
    }

    @Test
    fun linkOpensItsDefinition() {
        val app = AppDriver().openChat()
        app.press("Chromosomes")
        // The item is found by its raw text with stars, while the bound view shows the text with
        // the stars removed.
        val bubble = app.itemView("the genes bubble") { it is Item.LeftBubble && it.text.contains("*genes*") }
            .requireViewById<TextView>(R.id.chat_text)
        assertEquals("Chromosomes carry your genes.", bubble.text.toString())
        (bubble.text as Spanned).getSpans(0, bubble.text.length, ClickableSpan::class.java).single().onClick(bubble)
        app.waitUntil("the link dialog") { app.fragment<LinkDialogFragment>()?.view != null }
        val dialog = app.fragment<LinkDialogFragment>()!!.requireView()
        assertEquals("Genes", dialog.requireViewById<TextView>(R.id.title).text.toString())
        val definition = dialog.requireViewById<RecyclerView>(R.id.definition_recycler).adapter as ListAdapter<*, *>
        // The definition is split into a text, an image and a text, in the order the content gives
        // them.
        assertEquals(listOf(
            LinkContent.Text("Genes are the instructions for how your baby grows."),
            LinkContent.Image(dataUrl("dna.png")),
            LinkContent.Text("Each chromosome holds hundreds of them.")
        ), definition.currentList)
        // The adapter can hold items before their rows are shown, so the last text is also waited
        // for on screen.
        app.waitUntil("the definition text") { app.find("Each chromosome holds hundreds of them.") != null }
    }

    @Test
    fun mediaOpenTheirPreviews() {
        val app = AppDriver().openChat()
        app.itemView("the welcome image") { it is Item.Image }.requireViewById<View>(R.id.chat_image_view).performClick()
        app.waitUntil("the image preview") { app.fragment<PreviewImageFragment>()?.view != null }
        // The preview receives the tapped item's url under the imageUrl argument.
        assertEquals(dataUrl("welcome.png"), app.fragment<PreviewImageFragment>()!!.requireArguments().getString("imageUrl"))
        // Back closes the preview so that the chat's buttons can be pressed again.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.press("Chromosomes")
        app.itemView("the clip") { it is Item.Video }.requireViewById<View>(R.id.video_player_view).performClick()
        app.waitUntil("the video preview") { app.fragment<PreviewVideoFragment>()?.view != null }
        assertEquals(dataUrl("clip.mp4"), app.fragment<PreviewVideoFragment>()!!.requireArguments().getString("videoUrl"))
    }

    @Test
    fun chapterMenuListsTopLevelChaptersAndLoadsThePick() {
        val app = AppDriver().openChat()
        app.waitForChat("the welcome buttons") { it.lastOrNull() is Item.ImageButtons }
        // The chapters entry of the activity's options menu opens the chapter list.
        shadowOf(app.activity).clickMenuItem(R.id.chapters)
        app.waitUntil("the chapter list") { app.fragment<ChapterListDialogFragment>()?.view != null }
        val list = app.fragment<ChapterListDialogFragment>()!!.requireView().requireViewById<RecyclerView>(R.id.chapters_recycler)
        // Only top-level chapters are listed, not their child topics such as Trisomy.
        assertEquals(listOf("Chromosomes", "Tests"), (list.adapter as ListAdapter<*, *>).currentList)
        app.tap("Tests")
        app.awaitBubble("Several tests check on your baby during pregnancy.")
        // Typing bubbles are dropped and the first four welcome items skipped. The welcome buttons
        // stay, and the picked chapter's reply and first answer follow them.
        assertEquals(listOf("image buttons Chromosomes, Tests", "> Tests", "Several tests check on your baby during pregnancy."),
            describe(app.items).filter { it != "typing" }.drop(4).take(3))
    }

    @Test
    fun endOfScriptReturnsToCountrySelection() {
        val app = AppDriver().openChat()
        // Visiting both leaves of Chromosomes finishes that chapter.
        listOf("Chromosomes", "Trisomy", "Monosomy").forEach { app.press(it) }
        // The topics' image buttons mark the finished chapter as visited: not bold.
        val topics = app.itemView("the topics") { it is Item.ImageButtons && it.buttons.any { b -> b.isVisited } }
        // Compares by identity with Typeface.DEFAULT_BOLD, so only a button set to that exact
        // typeface counts as bold.
        fun bold(title: String) = (topics.findViewsWithText(title).single() as TextView).typeface == Typeface.DEFAULT_BOLD
        assertFalse(bold("Chromosomes"))
        assertTrue(bold("Tests"))
        app.press("Tests")
        app.press("Ultrasound")
        // The last button gives information only: with no button left the script goes on.
        app.press("Does it hurt?")
        // The end dialog appears once the script runs out, after its two closing bubbles.
        app.waitUntil("the end dialog") { app.fragment<EndDialogFragment>()?.view != null }
        assertEquals(listOf("You have reached the end of this guide.", "Thank you for reading!"), app.bubbles().takeLast(2))
        app.tap("Start again")
        // Both checks are needed: the dialog must be gone and the country list must be shown.
        app.waitUntil("the country list") { app.fragment<EndDialogFragment>() == null && app.find("Italy") != null }
        // The activity's MainViewModel is back at the country step too, not only the screen.
        assertEquals(OnboardingStep.SelectCountry, ViewModelProvider(app.activity)[MainViewModel::class.java].currentOnboardingStep.value)
    }

    @Test
    fun homeButtonTogglesNarrationAndItsIcon() {
        val app = AppDriver().openChat()
        val toolbar = app.activity.requireViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        // createdFromResId tells which drawable resource the current icon was built from.
        fun icon() = shadowOf(toolbar.navigationIcon).createdFromResId
        assertEquals(R.drawable.iconssoundoff, icon())
        // The navigation button is the toolbar's only ImageButton; single fails if there is
        // another.
        val home = toolbar.children.filterIsInstance<ImageButton>().single()
        home.performClick()
        app.waitUntil("sound on") { icon() == R.drawable.iconssoundon }
        assertTrue(app.chatModel.isAudioPlaying.value!!)
        home.performClick()
        app.waitUntil("sound off") { icon() == R.drawable.iconssoundoff }
        assertFalse(app.chatModel.isAudioPlaying.value!!)
    }

    @Test
    fun narrationStaysPausedWhileAnItemPlaysItsOwnAudio() {
        val app = AppDriver().openChat()
        app.waitForChat("the welcome buttons") { it.lastOrNull() is Item.ImageButtons }
        // The adapter's private callback for item audio is fetched by reflection, so the test can
        // report item audio starting and stopping.
        val itemAudio = ChatAdapter::class.java.getDeclaredField("onChangedAudioUse").apply { isAccessible = true }
            .get(app.chatList.adapter) as (Boolean) -> Unit
        // The fragment's private narration player, read here to check playWhenReady.
        val narration = ChatFragment::class.java.getDeclaredField("audioPlayer").apply { isAccessible = true }
            .get(app.chat) as ExoPlayer
        itemAudio(true)
        app.activity.requireViewById<Toolbar>(androidx.appcompat.R.id.action_bar).children.filterIsInstance<ImageButton>().single().performClick()
        app.waitUntil("sound on") { app.chatModel.isAudioPlaying.value == true }
        // Sound is switched on, yet narration stays paused while the item's audio is in use.
        assertFalse(narration.playWhenReady)
        // A new reply's narration waits too.
        val request = app.chatModel.currentAudioPlaybackRequest.value
        app.press("Tests")
        app.waitForChat("the tests buttons") { it.lastOrNull() is Item.TextButtons }
        assertNotEquals(request, app.chatModel.currentAudioPlaybackRequest.value)
        assertFalse(narration.playWhenReady)
        itemAudio(false)
        // Releasing item audio resumes narration at once, without idling the looper.
        assertTrue(narration.playWhenReady)
    }

    @Test
    fun chatIsRestoredAfterTheProcessIsRecreated() {
        val app = AppDriver().openChat()
        app.press("Chromosomes")
        app.waitForChat("the chromosome buttons") { it.lastOrNull() is Item.TextButtons }
        val before = app.items
        app.recreateProcess()
        // The recreated activity must show exactly the items shown before, in the same order.
        app.waitForChat("the restored chat") { it == before }
        // The dialog context, the visited tree and the last seen node came back too.
        app.press("Trisomy")
        // The list shows the press only once its diff is applied, so the answer is waited for first.
        app.awaitBubble("Down syndrome is the best known example.")
        app.waitForChat("the chromosome buttons again") { (it.lastOrNull() as? Item.TextButtons)?.buttons?.size == 3 }
        // Trisomy is marked visited, so the visited tree survived the recreation.
        assertTrue((app.items.last() as Item.TextButtons).buttons.single { it.title == "Trisomy" }.isVisited)
    }
}
