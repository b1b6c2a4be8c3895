/*
 * Runs one app launch inside Robolectric, where main-looper work runs only when the test idles the
 * looper. start() alternates idling with short sleeps, which let background threads finish, and
 * polls loaded() after each round. loaded() walks the view tree looking for a shown, filled
 * RecyclerView. images() and texts() walk the same tree but skip hidden views and everything below
 * them, to collect what loaded() checks and what gets printed.
 */
package com.quanoto.iprenatal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.dialogflow.DialogflowStubServer

/**
 * The start command (see README): starts the Dialogflow stand-in, then Robolectric, as Android
 * would, launches the launcher activity, follows it to MainActivity, waits for the first screen to load, then writes a screenshot to
 * target/start/main-activity.png and prints the texts on screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Runs first so the endpoint and trust-store properties are set before any activity
        // connects; a second call in the same JVM does nothing.
        DialogflowStubServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Robolectric only records the splash screen's startActivity, so its Intent is taken here
        // and used to build MainActivity with the same extras.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = activity.window.decorView
        // Polls for at most 20 seconds; on timeout the loop just ends, and the screenshot shows
        // whatever has drawn by then.
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        } while (System.currentTimeMillis() < deadline && !loaded(root))
        // Advances the simulated clock one second, so tasks posted with a delay up to that run
        // before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // Bitmap.createBitmap throws on a zero width or height, so this relies on setup() having
        // laid out the decor view; native graphics mode makes draw() fill real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/main-activity.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${activity.javaClass.simpleName}; screenshot: $file")
        // Prints null when the action bar has no custom view.
        println("Action bar: ${(activity as AppCompatActivity).supportActionBar?.customView?.let { texts(it) }}")
        println("On screen: ${texts(root)}")
    }

    // A shown list with items, whose shown images have all loaded.
    private fun loaded(view: View): Boolean = when (view) {
        is RecyclerView -> view.isShown && view.childCount > 0 && images(view).all { it.drawable != null }
        is ViewGroup -> (0 until view.childCount).any { loaded(view.getChildAt(it)) }
        else -> false
    }

    /**
     * Hidden views and their subtrees are left out, so loaded() waits only for images a user could
     * see.
     */
    private fun images(view: View): List<ImageView> = when {
        !view.isShown -> emptyList()
        view is ImageView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank labels are dropped from the printout.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
