/*
 * Holds the chapter name list in LiveData for the fragment to observe. configure assigns through
 * value, so it must run on the main thread, and it replaces any earlier list.
 */
package com.quanoto.iprenatal.ui.chat.chapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ChapterListDialogViewModel @Inject constructor() : ViewModel() {

    private val _chapterNames = MutableLiveData<List<String>>()
    val chapterNames: LiveData<List<String>>
        get() = _chapterNames

    fun configure(chapterNames: List<String>) {
          _chapterNames.value = chapterNames
    }
}
