package com.quanoto.iprenatal

import com.quanoto.iprenatal.ui.select.disclaimer.DisclaimerDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun startShowsCountrySelectionWithItsTitle() {
        val app = AppDriver().launch()
        app.waitUntil("the country list") { app.find("Italy") != null }
        assertNotNull(app.find("Australia"))
        assertEquals(
            "Select your country",
            app.activity.supportActionBar!!.customView.findViewById<android.widget.TextView>(R.id.action_bar_text_view)!!.text
        )
        app.tap("Italy")
        app.waitUntil("the disclaimer") { app.fragment<DisclaimerDialogFragment>() != null }
    }
}
