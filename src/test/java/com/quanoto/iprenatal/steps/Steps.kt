package com.quanoto.iprenatal.steps

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.quanoto.iprenatal.AppDriver
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.repository.BooleanSettingsRepository
import com.quanoto.iprenatal.repository.BooleanSettingsRepository.SettingType
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps of the onboarding and chat menu for the tests here, on top of [AppDriver]. */

val flags get() = BooleanSettingsRepository(RuntimeEnvironment.getApplication())

/** Stores onboarding flags as the app does, so a chosen country skips those steps. */
fun preset(
    vararg types: SettingType = arrayOf(SettingType.IS_TERMS_ACCEPTED, SettingType.IS_PRIVACY_ACCEPTED, SettingType.IS_TUTORIAL_COMPLETED)
) = types.forEach { flags.setValue(true, it) }

/** Runs the main looper until [condition] holds (for tests without an activity). */
fun settle(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Runs [block] with the backend's data folder missing, so its calls fail. */
fun <T> withBackendDown(block: (restore: () -> Unit) -> T): T {
    val old = System.getProperty("stubs.dir")
    val restore = { if (old == null) System.clearProperty("stubs.dir") else System.setProperty("stubs.dir", old); Unit }
    System.setProperty("stubs.dir", "/nonexistent-stubs")
    try {
        return block(restore)
    } finally {
        restore()
    }
}

val AppDriver.model get() = ViewModelProvider(activity)[MainViewModel::class.java]

val AppDriver.title get() = activity.supportActionBar!!.customView.findViewById<TextView>(R.id.action_bar_text_view)!!.text.toString()

val AppDriver.destination
    get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

fun AppDriver.waitFor(destinationId: Int) = waitUntil("destination ${activity.resources.getResourceEntryName(destinationId)}") {
    destination == destinationId
}

/** Picks [country] and, when asked, [language], closing the disclaimer each list opens, and proceeds. */
fun AppDriver.choose(country: String, language: String? = null): AppDriver {
    for (name in listOfNotNull(country, language)) {
        tap(name)
        tap("Close")
        waitUntil("the disclaimer to close") { find("Close") == null }
        tap("Proceed")
    }
    return this
}

/** Launches with the documents and tutorial done and goes to the chat in [country]'s [language]. */
fun AppDriver.toChat(country: String = "Australia", language: String? = null): AppDriver {
    preset()
    launch().choose(country, language).waitFor(R.id.chatFragment)
    return this
}

/** Opens the options menu the screen builds and picks the item titled [title]. */
fun AppDriver.menu(title: String) {
    val menu = MenuBuilder(activity)
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
    val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title }
        ?: throw AssertionError("No menu item '$title'")
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until a page of the document shows as an image. */
fun AppDriver.waitForPdfPage() = waitUntil("a rendered PDF page") {
    views().any { it.id == R.id.pdf_page_image && (it as ImageView).drawable != null }
}

/** The drawable of the image [id] in the list row titled [title]. */
fun AppDriver.rowImage(title: String, id: Int) = (find(title)?.parent as? View)?.findViewById<ImageView>(id)?.drawable
