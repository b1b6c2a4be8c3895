/*
 * Checks SelectViewModel for both lists it serves: countries fetched from remote config, and
 * languages passed in with the step. Observers attached at construction record every State and
 * every disclaimer flag, so the tests can check the order of emissions as well as the latest
 * value. configure picks the title and the source of the list, selected updates the proceed value
 * and the row marks, and the disclaimer flag turns true once per configured list.
 */
package com.quanoto.iprenatal

import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.quanoto.iprenatal.data.Country
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.repository.RemoteConfigRepository
import com.quanoto.iprenatal.steps.*
import com.quanoto.iprenatal.ui.select.Item
import com.quanoto.iprenatal.ui.select.SelectViewModel
import com.quanoto.iprenatal.ui.select.SelectViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SelectViewModel's loading, error and selection. */
@RunWith(RobolectricTestRunner::class)
class SelectViewModelTest {
    private val model = SelectViewModel(RemoteConfigRepository(FirebaseFunctions.getInstance(), Gson()))
    private val states = mutableListOf<State>()
    private val disclaimers = mutableListOf<Boolean>()

    init {
        // observeForever keeps the observers active with no lifecycle owner, so every emission is
        // recorded.
        model.state.observeForever { states += it }
        model.shouldShowDisclaimer.observeForever { disclaimers += it }
    }

    /**
     * This cast throws unless the last emission is Data, so it is read only after the list has
     * arrived.
     */
    private val data get() = states.last() as State.Data

    @Test
    fun countriesLoadAndASelectionSetsTheProceedValueAndTheDisclaimerOnce() {
        model.configure(OnboardingStep.SelectCountry)
        assertEquals(R.string.select_country_fragment_title, model.fragmentTitle.value)
        // Configuring emits Loading before the remote list arrives.
        assertEquals(State.Loading, states.first())
        // A selection made while the list loads applies once it arrives.
        model.selected("Italy")
        settle("the country list") { states.last() is State.Data }
        // The rows come back with Australia first and with the selection made before loading
        // applied.
        assertEquals(listOf("Australia" to false, "Italy" to true), data.items.map { it.title to it.isSelected })
        assertTrue(data.items.all { it.url!!.endsWith(it.title.lowercase() + ".png") })
        assertEquals("Italy", (data.proceedValue as Country).name)

        model.selected("Australia")
        assertEquals("Australia", (data.proceedValue as Country).name)
        // Switching countries does not show the disclaimer again: it is true once for the list.
        assertEquals(1, disclaimers.count { it })
        model.selected("Atlantis")
        // A name that matches no row clears the proceed value and every row's mark.
        assertNull(data.proceedValue)
        assertTrue(data.items.none { it.isSelected })
    }

    @Test
    fun failingListGivesTheErrorAndConfiguringAgainLoads() {
        withBackendDown { restore ->
            model.configure(OnboardingStep.SelectCountry)
            settle("the error") { states.last() is State.Error }
            assertEquals(State.Error(R.string.generic_error_message), states.last())
            // An error state carries no proceed value.
            assertNull(states.last().proceedValue)
            restore()
            val before = states.size
            model.configure(OnboardingStep.SelectCountry)
            // Configuring again starts with a new Loading, at the first index after the error.
            assertEquals(State.Loading, states[before])
            settle("the country list") { states.last() is State.Data }
        }
    }

    @Test
    fun languagesShowAtOnceAndEachListShowsTheDisclaimerAgain() {
        val languages = listOf(Country.Language("it-IT", "Italiano"), Country.Language("en-US", "English"))
        model.configure(OnboardingStep.SelectLanguage(languages))
        assertEquals(R.string.select_language_fragment_title, model.fragmentTitle.value)
        // Languages need no fetch, so the Data state is there right after configure, with no URLs
        // and nothing selected.
        assertEquals(listOf(Item("it-IT", null, "Italiano", false), Item("en-US", null, "English", false)), data.items)
        assertNull(data.proceedValue)
        model.selected("en-US")
        assertEquals(languages[1], data.proceedValue)
        model.selected("it-IT")
        assertEquals(1, disclaimers.count { it })
        model.configure(OnboardingStep.SelectLanguage(languages))
        // Configuring again resets the disclaimer flag, so the next selection shows it once more.
        assertEquals(false, model.shouldShowDisclaimer.value)
        model.selected("it-IT")
        assertEquals(2, disclaimers.count { it })
    }
}
