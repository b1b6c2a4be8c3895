/*
 * Turns a language code into an asset file name and exposes it as read-only LiveData.
 */
package com.quanoto.iprenatal.ui.read

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ReadViewModel @Inject constructor() : ViewModel() {

    companion object {
        private const val FILE_NAME_PREFIX = "License"
        private const val FILE_NAME_EXTENSION = "txt"
    }

    private val _fileName = MutableLiveData<String>()
    val fileName: LiveData<String> get() = _fileName

    fun configureWithLanguageCode(languageCode: String) {
        // For example, "en" gives "License-en.txt".
        _fileName.value = "$FILE_NAME_PREFIX-$languageCode.$FILE_NAME_EXTENSION"
    }
}
