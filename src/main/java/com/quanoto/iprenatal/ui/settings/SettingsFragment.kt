/*
 * Shows and edits the reading and voice settings: text speed, voice speed and voice pitch sliders,
 * a text-to-speech switch and a build label. onCreateView inflates the binding, sets the title
 * through the activity-scoped MainViewModel, configures SettingsViewModel with the language code
 * when onboarding is done, and then wires each control. Every slider runs the same loop:
 * SettingsViewModel LiveData pushes values into the views, and the listener sends user changes
 * back unless they match the current value. The binding exists only between onCreateView and
 * onDestroyView, and onDestroyView asks the view model to persist before releasing it.
 */
package com.quanoto.iprenatal.ui.settings

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quanoto.iprenatal.BuildConfig
import com.quanoto.iprenatal.MainActivity
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.databinding.SettingsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    // Binding
    private var binding: SettingsFragmentBinding? = null

    // View Models - activityViewModel is shared with the MainActivity scope
    private val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike activityViewModel, so its state is separate from the
     * activity's.
     */
    private val fragmentViewModel: SettingsViewModel by viewModels()


    /**
     * setHasOptionsMenu(true) lets onOptionsItemSelected below receive the Up button press.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure Action Bar
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)

        // Set titles based on the custom app resources
        val customResources: Resources = (activity as MainActivity).customResources
        // Takes the title from the activity's customResources rather than this fragment's own
        // resources, the same set the labels use further down.
        activityViewModel.updateActionBarTitle(customResources.getString(R.string.settings_fragment_title))

        // Action Bar
        val actionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        // A null indicator brings back the theme's default Up arrow.
        actionBar?.setHomeAsUpIndicator(null)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Language
        val currentStep = activityViewModel.currentOnboardingStep.value
        // The safe cast yields null for any step other than Done, or for no value, and configure
        // is then skipped.
        val currentLanguageCode = (currentStep as? OnboardingStep.Done)?.languageCode
        if (currentLanguageCode != null) {
            fragmentViewModel.configure(languageCode = currentLanguageCode)
        }

        // Setup & return view
        setupLocalizedLabels(customResources)
        // These setup calls all dereference binding!!, so they must run after the inflate above,
        // and their observers use viewLifecycleOwner so updates stop with the view.
        setupTextSpeedViews()
        setupAudioSpeedViews()
        setupAudioPitchViews()
        setupIsVoiceEnabledViews()
        setupBuildNumber()

        return binding!!.root
    }


    private fun setupBuildNumber() {
        // Produces the application ID and the version name joined by one space.
        binding!!.buildNumber.text = "${BuildConfig.APPLICATION_ID} ${BuildConfig.VERSION_NAME}"
    }


    private fun setupLocalizedLabels(resources: Resources) {

        with(binding!!) {
            textSpeedTitle.text = resources.getString(R.string.settings_text_speed_title)
            textSpeedDescription.text = resources.getString(R.string.settings_text_speed_description)

            voiceSpeedTitle.text = resources.getString(R.string.settings_voice_speed_title)
            voiceSpeedDescription.text = resources.getString(R.string.settings_voice_speed_description)

            voicePitchTitle.text = resources.getString(R.string.settings_voice_pitch_title)
            voicePitchDescription.text = resources.getString(R.string.settings_voice_pitch_description)

            textToSpeechTitle.text = resources.getString(R.string.settings_tts_title)
            textToSpeechDescription.text = resources.getString(R.string.settings_tts_description)
        }
    }


    override fun onDestroyView() {
        // Persists on every view teardown, such as navigating back, and does so before the binding
        // is dropped.
        fragmentViewModel.persist()
        binding = null  // Release the binding together with the fragment view
        super.onDestroyView()
    }


    // -------- Navigation: Action Bar --------

    // Up button pops the back stack
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up button enabled in onCreateView, and popping the back stack
        // returns to the previous destination.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    // -------- Setup views --------

    private fun setupTextSpeedViews() {
        // Two streams feed each slider: the displayed value becomes the label text and the
        // percentage becomes the bar progress.
        fragmentViewModel.textSpeedDisplayedValue.observe(viewLifecycleOwner) { value ->
            binding!!.textSpeedValue.text = value.toString()
        }
        fragmentViewModel.textSpeedPercentage.observe(viewLifecycleOwner) { value ->
            binding!!.textSpeedBar.progress = value
        }
        binding!!.textSpeedBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val currentValue = fragmentViewModel.textSpeedPercentage.value
                // Setting progress from the observer above fires this callback again, and fromUser
                // is not checked. Comparing with the stored percentage drops that echo. For
                // example, the model emits 40, the bar is set to 40, the callback sees 40 == 40
                // and does nothing. A drag to 55 differs from 40, so updateTextSpeed(55) runs.
                if (currentValue == null || progress != currentValue) {
                    fragmentViewModel.updateTextSpeed(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }


    /**
     * Follows the text speed pattern for voice speed, with the same echo guard against
     * audioSpeedPercentage.
     */
    private fun setupAudioSpeedViews() {
        fragmentViewModel.audioSpeedDisplayedValue.observe(viewLifecycleOwner) { value ->
            binding!!.voiceSpeedValue.text = value.toString()
        }
        fragmentViewModel.audioSpeedPercentage.observe(viewLifecycleOwner) { value ->
            binding!!.voiceSpeedBar.progress = value
        }
        binding!!.voiceSpeedBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val currentValue = fragmentViewModel.audioSpeedPercentage.value
                if (currentValue == null || progress != currentValue) {
                    fragmentViewModel.updateAudioSpeed(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }


    /**
     * Follows the same pattern for voice pitch, comparing with audioPitchPercentage before calling
     * updateAudioPitch.
     */
    private fun setupAudioPitchViews() {
        fragmentViewModel.audioPitchDisplayedValue.observe(viewLifecycleOwner) { value ->
            binding!!.voicePitchValue.text = value.toString()
        }
        fragmentViewModel.audioPitchPercentage.observe(viewLifecycleOwner) { value ->
            binding!!.voicePitchBar.progress = value
        }
        binding!!.voicePitchBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val currentValue = fragmentViewModel.audioPitchPercentage.value
                if (currentValue == null || progress != currentValue) {
                    fragmentViewModel.updateAudioPitch(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }


    private fun setupIsVoiceEnabledViews() {
        fragmentViewModel.isVoiceEnabled.observe(viewLifecycleOwner) { isVoiceEnabled ->
            binding!!.textToSpeechSwitch.isChecked = isVoiceEnabled
        }
        // This listener has no equality guard. CompoundButton calls it only when the checked state
        // actually changes, so when the observer flips the switch, that same value goes back to
        // updateIsVoiceEnabled.
        binding!!.textToSpeechSwitch.setOnCheckedChangeListener { _, newValue ->
            fragmentViewModel.updateIsVoiceEnabled(value = newValue)
        }
    }

}
