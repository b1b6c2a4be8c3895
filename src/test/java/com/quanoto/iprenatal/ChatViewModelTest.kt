/*
 * Builds ChatViewModel directly on real repositories against the stub Dialogflow server, then
 * plays the chat's timer by calling dequeue by hand after idling the main looper. The tests read
 * the lists the model emits. They check how replies split into items, how many calls each item
 * waits behind a typing bubble, and what a press on the last remaining button leads to. They also
 * check that client threads end and how a chapter jump queues and resets visits.
 */
package com.quanoto.iprenatal

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.quanoto.iprenatal.repository.AuthRepository
import com.quanoto.iprenatal.repository.BlobRepository
import com.quanoto.iprenatal.repository.ChatRepository
import com.quanoto.iprenatal.repository.RangedSettingsRepository
import com.quanoto.iprenatal.ui.chat.ChatViewModel
import com.quanoto.iprenatal.steps.settle
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.dialogflow.DialogflowStubServer

/** ChatViewModel's splitting, queueing and next-event rules, driven as the chat's timer drives it. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    /**
     * Shared by each model a test builds, so the text speed set in model() is the one the
     * repository hands the new view model.
     */
    private val settings = RangedSettingsRepository(RuntimeEnvironment.getApplication())

    private fun model(textSpeed: Float = 50f): ChatViewModel {
        DialogflowStubServer.ensureStarted()
        // The speed is stored before the view model is built, under the same locale that configure
        // uses.
        settings.setValue(textSpeed, RangedSettingsRepository.SettingType.TEXT_SPEED, "en-AU")
        val gson = Gson()
        val auth = AuthRepository(FirebaseAuth.getInstance(), FirebaseFunctions.getInstance(), gson)
        return ChatViewModel(ChatRepository(auth, BlobRepository(), gson, settings), settings, SavedStateHandle())
            .apply { configure("en-AU") }
    }

    /**
     * Throws if the model has emitted no list yet.
     */
    private val ChatViewModel.shown get() = items.value!!

    /** Dequeues as the timer does until [condition] holds; returns the number of calls. */
    private fun ChatViewModel.dequeueUntil(condition: (List<Item>) -> Boolean): Int {
        val deadline = System.currentTimeMillis() + 20_000
        var calls = 0
        while (!condition(shown)) {
            assertTrue("timed out; shown: ${describe(shown)}", System.currentTimeMillis() < deadline)
            // Idling first lets posted work, such as a finished request, reach the model before
            // the next tick.
            shadowOf(Looper.getMainLooper()).idle()
            dequeue()
            calls++
            if (calls % 50 == 0) Thread.sleep(10)
        }
        return calls
    }

    private fun ChatViewModel.answer(title: String) {
        val buttons = shown.last()
        // Text buttons send their own next payload. For image buttons or any other last item the
        // payload is null, and only the title is sent.
        val payload = (buttons as? Item.TextButtons)?.buttons?.single { it.title == title }?.nextPayload
        pressedButton(title, payload)
    }

    private fun buttonsLast(list: List<Item>) = list.lastOrNull().let { it is Item.TextButtons || it is Item.ImageButtons }

    @Test
    fun repliesSplitAtMediaPlaceholdersAndPipes() {
        val model = model()
        model.dequeueUntil(::buttonsLast)
        assertEquals(listOf(
            "Hello and welcome!", "I will guide you through the first weeks of your pregnancy. ",
            "image " + dataUrl("welcome.png"), "Choose a topic to begin.", "image buttons Chromosomes, Tests"
        ), describe(model.shown))
        model.answer("Chromosomes")
        // size > 6 skips the welcome list, which already ends in buttons.
        model.dequeueUntil { buttonsLast(it) && it.size > 6 }
        assertEquals(listOf(
            "> Chromosomes", "Chromosomes carry your *genes*.", "This clip shows how they are copied: ",
            "video " + dataUrl("clip.mp4"), "Which would you like to know more about?",
            "buttons What is DNA?, Trisomy, Monosomy"
        ), describe(model.shown).drop(4))
    }

    @Test
    fun eachItemWaitsTheTextSpeedsTicksBehindATypingBubble() {
        // Speed 2 gives 5 ticks of pause: the next item comes on the 6th call.
        val model = model(textSpeed = 2f)
        model.dequeueUntil { it.size > 1 }
        // For each count from 2 to 5, the number of calls until that many items other than typing
        // bubbles are shown.
        val calls = (2..5).map { count ->
            model.dequeueUntil { list -> list.count { it !is Item.TypingBubble } == count }.also {
                val typing = model.shown.count { it is Item.TypingBubble }
                // While an item waits, a typing bubble is shown, except once buttons end the list.
                assertEquals(if (buttonsLast(model.shown)) 0 else 1, typing)
                assertTrue(typing == 0 || model.shown.last() is Item.TypingBubble)
            }
        }
        // Each item costs 5 pause ticks plus the call that shows it.
        assertEquals(listOf(6, 6, 6, 6), calls)
    }

    @Test
    fun pressingTheLastInfoButtonMovesTheScriptOn() {
        val model = model()
        model.dequeueUntil(::buttonsLast)
        model.answer("Tests")
        model.dequeueUntil { it.last() is Item.TextButtons }
        model.answer("Ultrasound")
        model.dequeueUntil { (it.last() as? Item.TextButtons)?.buttons?.map { b -> b.title } == listOf("Does it hurt?") }
        // With no button left to answer, the next required event follows the press.
        model.answer("Does it hurt?")
        model.dequeueUntil { it.last() is Item.ImageButtons && it.any { item -> item is Item.RightBubble && item.text == "Does it hurt?" } }
        // The press is shown as a reply, and the script goes on to the topics question and
        // buttons.
        assertEquals(listOf("> Does it hurt?", "What would you like to learn about next?", "image buttons Chromosomes, Tests"),
            describe(model.shown).takeLast(3))
    }

    @Test
    fun eachRequestReleasesItsClientsThreads() {
        // Counts live threads whose names start with Gax-; the baseline is taken first so that
        // threads from other work do not count.
        fun clientThreads() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("Gax-") }
        val before = clientThreads()
        val model = model()
        model.dequeueUntil(::buttonsLast)
        // Three chapter requests, each of which must release its own client threads.
        repeat(3) { model.navigatedToChapter("Tests") }
        model.dequeueUntil { list -> list.count { it is Item.TextButtons } == 3 && buttonsLast(list) }
        settle("the clients' threads to end") { clientThreads() <= before }
    }

    @Test
    fun chapterWaitsForQueuedItemsAndIsEnteredAfresh() {
        val model = model()
        // The first welcome item is shown, the rest wait in the queue ahead of the chapter.
        model.dequeueUntil { it.size > 1 }
        model.navigatedToChapter("Chromosomes")
        model.dequeueUntil { buttonsLast(it) && it.any { item -> item is Item.RightBubble } }
        // The welcome buttons at index 4, followed by the reply, show that the chapter waited
        // behind every queued welcome item.
        assertEquals(listOf("image buttons Chromosomes, Tests", "> Chromosomes"), describe(model.shown).subList(4, 6))
        // A finished leaf asks for its parent's event: the buttons return with the leaf visited.
        model.answer("Trisomy")
        model.dequeueUntil { (it.last() as? Item.TextButtons)?.buttons?.size == 3 }
        // A lambda, so each call reads the latest last item.
        val buttons = { (model.shown.last() as Item.TextButtons).buttons }
        assertEquals(listOf("Trisomy"), buttons().filter { it.isVisited }.map { it.title })
        // Entering the chapter again clears its visits.
        model.navigatedToChapter("Chromosomes")
        // A second text buttons item, from the freshly entered chapter, must end the list.
        model.dequeueUntil { list -> list.count { it is Item.TextButtons } == 2 && buttonsLast(list) }
        assertTrue(buttons().none { it.isVisited })
    }
}
