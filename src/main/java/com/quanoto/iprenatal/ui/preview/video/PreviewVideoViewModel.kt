/*
 * Holds the URL of the video to preview. The fragment sets it from its arguments and observes the
 * read-only LiveData, which keeps the value across configuration changes.
 */
package com.quanoto.iprenatal.ui.preview.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PreviewVideoViewModel @Inject constructor(
) : ViewModel() {

    private val _videoUrl = MutableLiveData<String>()
    val videoUrl: LiveData<String>
        get() = _videoUrl

    fun configureWithArguments(args: PreviewVideoFragmentArgs) {
        _videoUrl.value = args.videoUrl
    }
}
