/*
 * Holds the previewed image's URL as LiveData, so it outlives view recreation.
 */
package com.quanoto.iprenatal.ui.preview.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PreviewImageViewModel @Inject constructor(
) : ViewModel() {

    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String>
        get() = _imageUrl

    fun configureWithArguments(args: PreviewImageFragmentArgs) {
        // Uses setValue, so this must run on the main thread.
        _imageUrl.value = args.imageUrl
    }
}
