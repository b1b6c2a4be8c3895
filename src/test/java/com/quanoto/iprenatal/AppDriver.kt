package com.quanoto.iprenatal

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.dialogflow.DialogflowStubServer

/**
 * Drives the app as a user does: starts it through its launcher, waits while the main looper runs
 * the posted work, finds views by their text across the activity and its dialogs, and taps them.
 */
class AppDriver {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun launch(): AppDriver {
        DialogflowStubServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return this
    }

    /**
     * Recreates the activity as Android does after killing the process: the saved state goes
     * through a parcel, and no view model survives.
     */
    fun recreateProcess() {
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = AppDriver::class.java.classLoader }
        parcel.recycle()
        controller = Robolectric.buildActivity(MainActivity::class.java, controller.intent).setup(restored)
    }

    /** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what; on screen: ${texts()}")
            Thread.sleep(50)
        }
    }

    /** The fragments shown now, dialogs included, innermost last. */
    fun fragments(manager: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    inline fun <reified T : Fragment> fragment(): T? = fragments().filterIsInstance<T>().lastOrNull()

    private fun roots(): List<View> = listOf(activity.window.decorView) +
        fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun views(): List<View> = roots().flatMap { all(it) }.filter { it.isShown }

    private fun all(view: View): List<View> = listOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    fun texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun find(text: String): TextView? = views().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }

    /** Waits for a view showing [text], then taps the view that handles the tap (it or a parent). */
    fun tap(text: String) {
        waitUntil("'$text'") { find(text) != null }
        var view: View = find(text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : View> view(id: Int): T = views().last { it.id == id } as T
}
