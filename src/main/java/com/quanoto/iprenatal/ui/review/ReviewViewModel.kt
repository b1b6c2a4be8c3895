/*
 * Holds the review screen's title and filename as LiveData that is read-only outside and written
 * only through configureWithArguments.
 */
package com.quanoto.iprenatal.ui.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ReviewViewModel @Inject constructor(
) : ViewModel() {
  private val _title = MutableLiveData<String>()
  val title: LiveData<String> get() = _title

  private val _filename = MutableLiveData<String>()
  val filename: LiveData<String> get() = _filename

  /**
   * Setting value requires the main thread, and observers added later still receive both values.
   */
  fun configureWithArguments(args: ReviewFragmentArgs) {
    _title.value = args.title
    _filename.value = args.filename
  }
}
