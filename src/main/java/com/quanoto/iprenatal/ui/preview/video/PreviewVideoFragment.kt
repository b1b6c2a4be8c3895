/*
 * Plays one video, whose URL arrives as a navigation argument, in an ExoPlayer view with an up
 * button in the toolbar. On first creation the fragment passes its arguments to the view model.
 * Each URL that the view model's LiveData emits is set on the player, prepared and started. The
 * binding and player are built in onCreateView and released in onDestroyView, so they exist only
 * while the view does.
 */
package com.quanoto.iprenatal.ui.preview.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.databinding.PreviewVideoFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewVideoFragment : Hilt_PreviewVideoFragment() {

    private val activityViewModel: MainViewModel by activityViewModels()
    private val fragmentViewModel: PreviewVideoViewModel by viewModels()
    private val args: PreviewVideoFragmentArgs by navArgs()

    private var binding: PreviewVideoFragmentBinding? = null
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PreviewVideoFragmentBinding.inflate(inflater, container, false)
        player = SimpleExoPlayer.Builder(requireContext()).build()

        binding!!.videoPlayerView.player = player

        // After recreation the retained view model still holds the URL, so the arguments are
        // applied only on first creation.
        if (savedInstanceState == null) {
            fragmentViewModel.configureWithArguments(args)
        }

        // Initialize toolbar
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(null)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The observer is tied to the view lifecycle, matching the player's lifetime. After
        // recreation LiveData replays the stored URL to the new player, so playback starts again
        // from the beginning.
        fragmentViewModel.videoUrl.observe(viewLifecycleOwner, { videoUrl ->

            player!!.apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                prepare()
                playWhenReady = true
            }
        })

        return binding!!.root
    }

    override fun onDestroyView() {
        // Releasing frees the player's resources; the next onCreateView builds a new player.
        player?.release()
        player = null
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled in onCreateView, and it pops this screen.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else super.onOptionsItemSelected(item)
    }
}
