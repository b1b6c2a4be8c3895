/*
 * Shows one image full screen with an Up arrow. On first creation the URL from the navigation
 * arguments is copied into PreviewImageViewModel; the view then observes that LiveData and loads
 * each URL into the image view with Glide. Up pops the back stack.
 */
package com.quanoto.iprenatal.ui.preview.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.quanoto.iprenatal.databinding.PreviewImageFragmentBinding
import com.quanoto.iprenatal.ui.chat.ImageErrorLogger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewImageFragment : Hilt_PreviewImageFragment() {

    /**
     * Scoped to this fragment and built through the default factory Hilt_PreviewImageFragment
     * supplies.
     */
    private val fragmentViewModel: PreviewImageViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments; fromBundle throws if imageUrl is missing or null.
     */
    private val args: PreviewImageFragmentArgs by navArgs()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: PreviewImageFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Up press reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreviewImageFragmentBinding.inflate(inflater, container, false)

        // Only on first creation; a recreated fragment keeps the URL its ViewModel holds.
        if (savedInstanceState == null) {
            fragmentViewModel.configureWithArguments(args)
        }

        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(null)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Tied to the view lifecycle, so the observer is removed before onDestroyView clears
        // binding; a recreated view's new observer gets the current URL again.
        fragmentViewModel.imageUrl.observe(viewLifecycleOwner) { imageUrl ->
            Glide.with(this).load(imageUrl).listener(ImageErrorLogger()).into(binding!!.imageView)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up button the action bar shows; every other item goes to super.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else super.onOptionsItemSelected(item)
    }
}
