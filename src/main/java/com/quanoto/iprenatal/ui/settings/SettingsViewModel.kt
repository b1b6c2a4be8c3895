/*
 * Keeps editable copies of three per-language ranged settings and one on/off voice flag, and
 * writes them back only when asked. configure loads each ranged setting with its bounds for a
 * language code. After that, the screen reports slider positions as percentages, which are turned
 * back into values within the setting. Mediators derive a one-decimal display string and a
 * percentage from every change. The voice flag is read once at construction, and nothing reaches
 * the repositories until persist, which needs configure to have run first.
 */
package com.quanoto.iprenatal.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanoto.iprenatal.repository.BooleanSettingsRepository
import com.quanoto.iprenatal.repository.RangedSettingsRepository
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val rangedSettingsRepository: RangedSettingsRepository,
    private val booleanSettingsRepository: BooleanSettingsRepository
) : ViewModel() {

    /**
     * Set by configure. While it is null, persist writes nothing.
     */
    private var languageCode: String? = null

    /**
     * Each ranged setting is a source whose changes feed two mediators: a display string and a
     * slider percentage. The mediators only recompute while something observes them.
     */
    private val _textSpeed = MutableLiveData<RangedSettingsRepository.RangedSetting>()
    private val _textSpeedDisplayedValue = MediatorLiveData<String>()
    private val _textSpeedPercentage = MediatorLiveData<Int>()

    private val _audioSpeed = MutableLiveData<RangedSettingsRepository.RangedSetting>()
    private val _audioSpeedDisplayedValue = MediatorLiveData<String>()
    private val _audioSpeedPercentage = MediatorLiveData<Int>()

    private val _audioPitch = MutableLiveData<RangedSettingsRepository.RangedSetting>()
    private val _audioPitchDisplayedValue = MediatorLiveData<String>()
    private val _audioPitchPercentage = MediatorLiveData<Int>()

    private val _isVoiceEnabled = MutableLiveData<Boolean>()

    init {
        _textSpeedDisplayedValue.addSource(_textSpeed) {
            // BigDecimal of a double keeps its exact binary value before HALF_UP rounding to one
            // decimal. So 1.25 shows as "1.3", while 1.15, stored just below 1.15, shows as "1.1".
            _textSpeedDisplayedValue.value = BigDecimal(it.value.toDouble()).setScale(1, RoundingMode.HALF_UP).toString()
        }
        _textSpeedPercentage.addSource(_textSpeed) {
            _textSpeedPercentage.value = it.percentageFromValue
        }

        _audioSpeedDisplayedValue.addSource(_audioSpeed) {
            _audioSpeedDisplayedValue.value = BigDecimal(it.value.toDouble()).setScale(1, RoundingMode.HALF_UP).toString()
        }
        _audioSpeedPercentage.addSource(_audioSpeed) {
            _audioSpeedPercentage.value = it.percentageFromValue
        }

        _audioPitchDisplayedValue.addSource(_audioPitch) {
            _audioPitchDisplayedValue.value = BigDecimal(it.value.toDouble()).setScale(1, RoundingMode.HALF_UP).toString()
        }
        _audioPitchPercentage.addSource(_audioPitch) {
            _audioPitchPercentage.value = it.percentageFromValue
        }

        // Read once here and independent of language, so configure never reloads it.
        _isVoiceEnabled.value =
            booleanSettingsRepository.getValue(BooleanSettingsRepository.SettingType.IS_VOICE_ENABLED)
    }

    val textSpeedDisplayedValue: LiveData<String> = _textSpeedDisplayedValue

    val textSpeedPercentage: LiveData<Int> = _textSpeedPercentage

    val audioSpeedDisplayedValue: LiveData<String> = _audioSpeedDisplayedValue

    val audioSpeedPercentage: LiveData<Int> = _audioSpeedPercentage

    val audioPitchDisplayedValue: LiveData<String> = _audioPitchDisplayedValue

    val audioPitchPercentage: LiveData<Int> = _audioPitchPercentage

    val isVoiceEnabled: LiveData<Boolean> = _isVoiceEnabled

    /**
     * Replaces all three ranged settings with the stored values and bounds for this language,
     * discarding unsaved slider edits. The remembered code is the one persist later saves under.
     */
    fun configure(languageCode: String) {
        this.languageCode = languageCode

        _textSpeed.value = rangedSettingsRepository.getValueAndBounds(
            RangedSettingsRepository.SettingType.TEXT_SPEED, languageCode
        )
        _audioSpeed.value = rangedSettingsRepository.getValueAndBounds(
            RangedSettingsRepository.SettingType.AUDIO_SPEED, languageCode
        )
        _audioPitch.value = rangedSettingsRepository.getValueAndBounds(
            RangedSettingsRepository.SettingType.AUDIO_PITCH, languageCode
        )
    }

    fun updateTextSpeed(percentage: Int) {
        // Maps the percentage back to a value through the setting's own bounds, and keeps those
        // bounds by copying. Before configure there is nothing to copy, and the setting stays
        // null.
        _textSpeed.value = _textSpeed.value?.run {
            copy(value = valueFromPercentage(percentage))
        }
    }

    fun updateAudioSpeed(percentage: Int) {
        _audioSpeed.value = _audioSpeed.value?.run {
            copy(value = valueFromPercentage(percentage))
        }
    }

    fun updateAudioPitch(percentage: Int) {
        _audioPitch.value = _audioPitch.value?.run {
            copy(value = valueFromPercentage(percentage))
        }
    }

    /**
     * Held in memory only, like the slider edits, until persist.
     */
    fun updateIsVoiceEnabled(value: Boolean) {
        _isVoiceEnabled.value = value
    }

    fun persist() {
        // Without an earlier configure, nothing is written, not even the voice flag, although that
        // flag does not depend on language.
        val languageCode = this.languageCode ?: return

        _textSpeed.value?.value?.let {
            rangedSettingsRepository.setValue(
                it, RangedSettingsRepository.SettingType.TEXT_SPEED, languageCode
            )
        }
        _audioSpeed.value?.value?.let {
            rangedSettingsRepository.setValue(
                it, RangedSettingsRepository.SettingType.AUDIO_SPEED, languageCode
            )
        }
        _audioPitch.value?.value?.let {
            rangedSettingsRepository.setValue(
                it, RangedSettingsRepository.SettingType.AUDIO_PITCH, languageCode
            )
        }
        _isVoiceEnabled.value?.let {
            booleanSettingsRepository.setValue(
                it, BooleanSettingsRepository.SettingType.IS_VOICE_ENABLED
            )
        }
    }
}
