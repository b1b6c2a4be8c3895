/*
 * Holds the country and language chosen during onboarding in memory; both stay null until they are
 * set.
 */
package com.quanoto.iprenatal.repository

import com.quanoto.iprenatal.data.Country
import javax.inject.Inject

class OnboardingStateRepository @Inject constructor() {
    var selectedCountry: Country? = null
    var selectedLanguage: Country.Language? = null
}
