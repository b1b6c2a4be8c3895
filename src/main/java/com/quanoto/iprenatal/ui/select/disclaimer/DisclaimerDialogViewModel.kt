/*
 * Holds the dialog's title and text as LiveData, exposed read-only, and filled once from the
 * navigation args by configure.
 */
package com.quanoto.iprenatal.ui.select.disclaimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DisclaimerDialogViewModel @Inject constructor(): ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title
    private val _text = MutableLiveData<String>()
    val text: LiveData<String> get() = _text

    /**
     * Assigning value is synchronous and main-thread only.
     */
    fun configure(args: DisclaimerDialogFragmentArgs) {
        _title.value = args.title
        _text.value = args.text
    }
}
