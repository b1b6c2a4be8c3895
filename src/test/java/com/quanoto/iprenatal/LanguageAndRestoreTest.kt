/*
 * Drives the app into Italian and checks which resources carry the chosen language, and that the
 * country and language survive a full recreation. The second test saves the activity state, writes
 * it through a Parcel as the system would, and builds a new activity from that bundle with the
 * same intent.
 */
package com.quanoto.iprenatal

import android.os.Bundle
import android.os.Parcel
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.steps.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chosen language's resources, and the choice kept across recreation. */
@RunWith(RobolectricTestRunner::class)
class LanguageAndRestoreTest {

    @Test
    fun italianGivesItalianStringsMenuAndScreens() {
        val app = AppDriver().toChat("Italy", "Italiano")
        // customResources follows the chosen language, while the activity's own getString stays in
        // English.
        assertEquals("Seleziona il tuo paese", app.activity.customResources.getString(R.string.select_country_fragment_title))
        assertEquals("Select your country", app.activity.getString(R.string.select_country_fragment_title))
        app.menu("Impostazioni")
        app.waitFor(R.id.settingsFragment)
        assertEquals("Impostazioni", app.title)
        // The settings labels load after the title, so the test waits for one of them in Italian.
        app.waitUntil("Italian labels") { app.find("Velocità del testo") != null }
    }

    @Test
    fun recreationRestoresTheCountryAndLanguage() {
        val app = AppDriver().launch().choose("Italy", "Italiano")
        app.waitFor(R.id.acceptFragment)
        val saved = Bundle()
        app.controller.saveInstanceState(saved).pause().stop().destroy()
        // As after the process is gone: a new activity and view model, from the parcelled state.
        val parcel = Parcel.obtain()
        // Writing and reading back the bundle makes any value in the saved state that cannot be
        // parcelled fail here.
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        // The new controller replaces the old one inside the driver, so app.activity and app.model
        // refer to the recreated objects from here on.
        app.controller = Robolectric.buildActivity(MainActivity::class.java, app.activity.intent).setup(restored)

        app.waitUntil("the restored step") { app.model.currentOnboardingStep.value is OnboardingStep.AcceptTermsAndConditions }
        assertEquals("it-IT", (app.model.currentOnboardingStep.value as OnboardingStep.LanguageCodeProvider).languageCode)
        app.waitUntil("the Italian title") { app.title == "Termini e condizioni" }
    }
}
