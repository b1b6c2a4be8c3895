/*
 * Shows a PDF asset as a scrolling list of pages and keeps the action bar title and up button in
 * step with it. Navigation arguments seed ReviewViewModel once. Its title goes to the activity's
 * MainViewModel, and its filename builds a PdfAdapter over a PdfRenderer for each new view, which
 * onDestroyView releases.
 */
package com.quanoto.iprenatal.ui.review

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.databinding.ReviewFragmentBinding
import com.quanoto.iprenatal.ui.shared.PdfAdapter
import com.quanoto.iprenatal.utli.fileFromAsset
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReviewFragment : Hilt_ReviewFragment() {
  private val fragmentViewModel: ReviewViewModel by viewModels()
  private val activityViewModel: MainViewModel by activityViewModels()
  private val args: ReviewFragmentArgs by navArgs()
  /**
   * Non-null only between onCreateView and onDestroyView, because the view outlives neither call.
   */
  private var binding: ReviewFragmentBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onOptionsItemSelected is not called for the up button.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    binding = ReviewFragmentBinding.inflate(inflater, container, false)
    // Configure only a new ViewModel. One that survived a recreation already holds the values,
    // which are redelivered to the new observers; after the process is killed it starts empty.
    if (fragmentViewModel.filename.value == null) fragmentViewModel.configureWithArguments(args)
    (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(null)
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

    fragmentViewModel.title.observe(viewLifecycleOwner) { activityViewModel.updateActionBarTitle(it) }
    // Observers are tied to viewLifecycleOwner, so each new view receives the current filename
    // again and builds its own adapter.
    fragmentViewModel.filename.observe(viewLifecycleOwner) { filename ->

      val recyclerView = binding!!.recyclerView
      // Any failure, such as a missing asset or an unreadable PDF, is only logged and leaves the
      // list without an adapter.
      try {
        val file = fileFromAsset(filename, requireContext())
        recyclerView.adapter = PdfAdapter(
          PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)),
          recyclerView.resources.displayMetrics.widthPixels)
        recyclerView.hasPendingAdapterUpdates()
      } catch (ex: Exception) {
        Log.e("ReviewFragment", ex.message ?: "Unknown pdf loading error")
      }
    }
    return binding!!.root
  }

  override fun onDestroyView() {
    // Removing the adapter closes its document; a new view opens it again.
    binding?.recyclerView?.adapter = null
    // The adapter is cleared first, because once the binding is dropped the recycler view can no
    // longer be reached.
    binding = null
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        // Up goes back one destination and reports the item as handled.
        this.findNavController().popBackStack()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}
