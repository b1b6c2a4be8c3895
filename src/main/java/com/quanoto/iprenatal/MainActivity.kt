/*
 * Inflates the main layout, keeps a custom action bar title in sync with MainViewModel, and builds
 * resources in the language picked during onboarding. The view model owns both the title and the
 * current onboarding step. The activity observes the title, has the model save its state whenever
 * the system saves instance state, and reads the step each time customResources is read.
 */
package com.quanoto.iprenatal

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.databinding.MainActivityBinding
import com.quanoto.iprenatal.repository.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val model: MainViewModel by viewModels()

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode before any view is inflated, so night resources are not used.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val binding = MainActivityBinding.inflate(layoutInflater)
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(R.layout.custom_action_bar)
        }
        // The custom view is set just above, so the lookup can find its text view; updates stop
        // when this activity's lifecycle ends.
        model.title.observe(this) {
            supportActionBar?.customView?.findViewById<TextView>(R.id.action_bar_text_view)?.text = it
        }
        setContentView(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        model.saveState()
        super.onSaveInstanceState(outState)
    }

    // Resources localized to the language of the current onboarding step, if it provides one
    val customResources: Resources get() {
        val step = model.currentOnboardingStep.value
        if (step is OnboardingStep.LanguageCodeProvider) {
            val config = Configuration(resources.configuration)
            config.setLocale(localeFromLanguageCode(step.languageCode))
            return createConfigurationContext(config).resources
        }
        return resources
    }

    // Accepts "xx" or "xx_YY" style codes; anything else falls back to the default locale
    private fun localeFromLanguageCode(languageCode: String) = when(languageCode.length) {
        // For example, "pt_BR" gives language "pt" and country "BR"; the middle character is
        // skipped without being checked.
        5 -> Locale(languageCode.substring(0, 2), languageCode.substring(3, 5))
        2 -> Locale(languageCode)
        else -> Locale.getDefault()
    }
}
