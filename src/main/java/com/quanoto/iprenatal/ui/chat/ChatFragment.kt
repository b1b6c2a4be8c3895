/*
 * Runs the chat screen, where ChatViewModel feeds the message list, with a narration player
 * alongside it. onCreateView sets the view model's language once onboarding is done, then observes
 * the message items, audio requests, the end flag and the sound toggle. While the fragment is
 * resumed, a timer posts a dequeue to the main thread every 100 ms. The ExoPlayer lives from
 * onCreate to onDestroy and outlasts the views, and its position goes to the view model when the
 * view is destroyed. Narration plays only when sound is on and no chat item is playing its own
 * audio.
 */
package com.quanoto.iprenatal.ui.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.quanoto.iprenatal.MainActivity
import com.quanoto.iprenatal.MainViewModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.data.local.OnboardingStep
import com.quanoto.iprenatal.databinding.ChatFragmentBinding
import com.quanoto.iprenatal.ui.chat.ChatViewModel.AudioPauseState
import com.quanoto.iprenatal.ui.chat.ChatViewModel.Item
import com.quanoto.iprenatal.ui.chat.chapters.ChapterListDialogFragment
import com.quanoto.iprenatal.utli.getNavigationResult
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment() {

    /**
     * Scoped to the activity, so onboarding state and the action bar title are shared with other
     * screens.
     */
    private val activityViewModel: MainViewModel by activityViewModels()
    private val fragmentViewModel: ChatViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that window.
     */
    private var binding: ChatFragmentBinding? = null
    /**
     * Exists only between onResume and onPause, so messages are dequeued only while the screen is
     * in the foreground.
     */
    private var messageTimer : Timer? = null
    /**
     * Created in onCreate and released in onDestroy, so it survives view recreation such as a
     * back-stack return.
     */
    private var audioPlayer: SimpleExoPlayer? = null
    /**
     * Counts chat items that report their own playback: two items starting gives 2, one stopping
     * gives 1, and narration stays paused until the count is back at 0.
     */
    private var audioPlayingItems: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initializeAudioPlayer()

        // Enabled from the start, so every back press while this fragment is active restarts the
        // flow instead of the default pop.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                restart()
            }
        }

        // Tying the callback to this fragment's lifecycle removes it automatically when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatFragmentBinding.inflate(inflater, container, false)
        (activityViewModel.currentOnboardingStep.value as? OnboardingStep.Done)?.let {
            fragmentViewModel.configure(languageCode = it.languageCode)
        }

        val adapter = ChatAdapter(
            onClickedItem = { item, payload ->
                val isButton = item is Item.TextButtons || item is Item.ImageButtons
                val linkKey = payload?.linkKey

                if (isButton) {
                    // A button payload without a title is ignored, because the view model needs
                    // the title to record the answer.
                    if (payload != null && payload.title != null) {
                        fragmentViewModel.pressedButton(payload.title, payload.nextPayload)
                    }
                } else if (item is Item.Image) {
                    findNavController().navigate(ChatFragmentDirections.previewImage(item.url))
                } else if (item is Item.Video) {
                    findNavController().navigate(ChatFragmentDirections.previewVideo(item.url))
                } else if (item is Item.LeftBubble && linkKey != null) {
                    // The tapped key must exist in this bubble's link map; an unknown key
                    // navigates nowhere.
                    item.links[linkKey]?.let { url ->
                        findNavController().navigate(
                            ChatFragmentDirections.link(
                                title = linkKey.capitalize(Locale.getDefault()),
                                definition = url,
                                images = payload?.images?.toTypedArray() ?: arrayOf()
                            )
                        )
                    }
                }
            },
            onChangedAudioUse = { isPlaying ->
                // Narration stays paused while any chat item plays its own audio
                audioPlayingItems += if (isPlaying) 1 else -1

                if (audioPlayingItems > 0) {
                    audioPlayer?.playWhenReady = false
                } else {
                    // When the last item stops, narration resumes only if the sound toggle is on;
                    // a null toggle counts as off.
                    audioPlayer?.playWhenReady = fragmentViewModel.isAudioPlaying.value ?: false
                }
            }
        )

        binding!!.recyclerView.adapter = adapter
        fragmentViewModel.items.observe(viewLifecycleOwner) {
            with(binding!!) {
                (recyclerView.adapter as ChatAdapter).submitList(it) {
                    // Runs after the diff is applied, so itemCount already includes the new
                    // messages.
                    recyclerView.smoothScrollToPosition((recyclerView.adapter?.itemCount ?: 0) - 1)
                }
            }
        }

        fragmentViewModel.currentAudioPlaybackRequest.observe(viewLifecycleOwner) {
            // Each request rebuilds the whole narration playlist in playAudio.
            playAudio(request = it)
        }

        fragmentViewModel.isEndOfConversationShown.observe(viewLifecycleOwner) {
            if (it == true) {
                // The end action is defined from the chat destination, so this check skips it
                // while another destination is already shown.
                if (findNavController().currentDestination?.id == R.id.chatFragment) {
                    findNavController().navigate(ChatFragmentDirections.end())
                }
            }
        }

        val chatFragmentTitle = this.getString(R.string.chat_fragment_title)
        activityViewModel.updateActionBarTitle(chatFragmentTitle)

        // Keeps the home icon in line with the sound toggle and starts or stops narration to
        // match.
        fragmentViewModel.isAudioPlaying.observe(viewLifecycleOwner) {
            if (it == true) {
                (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.iconssoundon)
                // Narration stays paused while any chat item plays its own audio.
                audioPlayer?.playWhenReady = audioPlayingItems == 0
            } else {
                (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.iconssoundoff)
                audioPlayer?.playWhenReady = false
            }
        }
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        messageTimer = scheduleDequeueTimer()
        // Resumes only when sound is on and no chat item holds the audio, the same rule playAudio
        // and the adapter callback apply.
        audioPlayer?.playWhenReady = audioPlayingItems == 0 && (fragmentViewModel.isAudioPlaying.value ?: false)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops further ticks, though a dequeue already posted to the main thread can
        // still run.
        messageTimer?.cancel()
        messageTimer = null
        audioPlayer?.playWhenReady = false
    }

    override fun onDestroyView() {
        this.binding = null
        // Saves the playlist index and position so a later playAudio can seek back to them after
        // the view is rebuilt.
        audioPlayer?.let {
            fragmentViewModel.pausedAudioAt(
                playlistItem = it.currentWindowIndex, position = it.currentPosition
            )
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        resetAudioPlayer()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model persist its conversation state before the fragment state is written.
        fragmentViewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the first two letters decide the menu, so "it-IT" gives the Italian menu; any other
        // or missing code falls back to English.
        val languageCode = (activityViewModel.currentOnboardingStep.value as? OnboardingStep.LanguageCodeProvider)?.languageCode?.take(2)
        when (languageCode) {
            "en" -> inflater.inflate(R.menu.chat_fragment_menu_en, menu)
            "it" -> inflater.inflate(R.menu.chat_fragment_menu_it, menu)
            else -> inflater.inflate(R.menu.chat_fragment_menu_en, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Titles come from the activity's custom resources, which may differ from this fragment's
        // own strings.
        val customResources = (activity as MainActivity).customResources

        when (item.itemId) {
            R.id.settings -> {
                findNavController().navigate(ChatFragmentDirections.settings())
            }
            R.id.trademarks_and_references -> {
                findNavController().navigate(ChatFragmentDirections.read())
            }
            R.id.restart -> {
                restart()
            }
            R.id.privacy -> {
                (activityViewModel.currentOnboardingStep.value as? OnboardingStep.Done)?.let { step ->
                    findNavController().navigate(
                        ChatFragmentDirections.review(
                            filename = step.privacyPolicyFileName,
                            title = customResources.getString(R.string.accept_privacy_policy_fragment_title)
                        )
                    )
                }
            }
            R.id.terms_and_conditions -> {
                (activityViewModel.currentOnboardingStep.value as? OnboardingStep.Done)?.let { step ->
                    findNavController().navigate(
                        ChatFragmentDirections.review(
                            filename = step.termsAndConditionsFileName,
                            title = customResources.getString(R.string.accept_terms_and_conditions_fragment_title)
                        )
                    )
                }
            }
            R.id.chapters -> {
                // A null list means chapters are not available yet, which shows a toast instead.
                val topLevelChapterNames = fragmentViewModel.topLevelChapterNames
                if (topLevelChapterNames != null) {
                    findNavController().navigate(
                        ChatFragmentDirections.chapters(
                            topLevelChapterNames.toTypedArray()
                        )
                    )
                    // The chosen chapter comes back under RESULT_KEY once the user returns to
                    // this destination.
                    getNavigationResult<String>(
                        R.id.chatFragment,
                        ChapterListDialogFragment.RESULT_KEY
                    ) {
                        fragmentViewModel.navigatedToChapter(it)
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.chapter_list_not_available), Toast.LENGTH_LONG).show()
                }
            }
            android.R.id.home ->
            {
                // The home button doubles as the sound toggle, and its icon reflects the state
                // through the isAudioPlaying observer.
                fragmentViewModel.toggleAudio()
            }
        }

        // The handled items still return the superclass result instead of true.
        return super.onOptionsItemSelected(item)
    }

    private fun restart() {
        // Clears the shared state first, so the screen shown after the pop starts from a fresh
        // flow.
        activityViewModel.clear()
        findNavController().popBackStack()
    }

    // Polls the message queue every 100 ms and dequeues on the main thread
    private fun scheduleDequeueTimer(): Timer {
        // A non-daemon thread, so the timer must be cancelled, as onPause does.
        val timer = Timer("MessageDequeue", false)
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's thread, so the dequeue is posted to the main
                    // looper, where view model and LiveData updates belong.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        fragmentViewModel.dequeue()
                    }
                }
            },
            0,
            100
        )
        return timer
    }

    private fun setupIsVoiceEnabledIcon(isVoiceEnabled: Boolean) {
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(
            if (isVoiceEnabled) {
                R.drawable.iconssoundon
            } else {
                R.drawable.iconssoundoff
            }
        )
    }

    private fun playAudio(request: ChatViewModel.AudioPlaybackRequest) {
        audioPlayer?.run {
            // Playing and continuing keeps the live spot, e.g. track 2 at 15000 ms is reused in
            // the new playlist; otherwise the saved pause state applies, and null starts from the
            // beginning.
            val newState = if (isPlaying && request.isContinuedFromCurrentPosition) AudioPauseState(playlistItem = currentWindowIndex, position = currentPosition) else fragmentViewModel.audioPauseState
            stop()
            // Stopping and clearing first stops the new playlist from being appended to the old
            // one.
            clearMediaItems()
            request.playlist.forEach { url ->
                val mediaItem = MediaItem.Builder()
                    .setUri(url)
                    .setMediaId(url)
                    .build()
                // Each URL is also stored as the media ID, so the playlist's IDs are its URLs.
                addMediaItem(mediaItem)
            }
            newState?.let {
                seekTo(it.playlistItem, it.position)
                // Tells the view model the saved or live position has been used for this playlist.
                fragmentViewModel.resumedAudio()
            }
            prepare()
            // The player is prepared even when sound is off, so toggling it on later starts
            // without reloading. It waits while a chat item plays its own audio.
            playWhenReady = audioPlayingItems == 0 && (fragmentViewModel.isAudioPlaying.value ?: false)
        }
    }

    private fun initializeAudioPlayer() {

        // Repeated calls keep the existing player instead of leaking a second one.
        if (audioPlayer != null) {
            return
        }

        audioPlayer = SimpleExoPlayer.Builder(requireContext()).build()
    }

    private fun resetAudioPlayer() {
        // Frees the player's decoders and resources; nulling it makes later calls through
        // audioPlayer do nothing.
        audioPlayer?.release()
        audioPlayer = null
    }

    private fun ExoPlayer.getPlayListMediaIds(): List<String> {
        return mutableListOf<String>().apply {
            // With zero items the range 0..-1 is empty, so an empty list is returned.
            for (i in 0..mediaItemCount.minus(1)) {
                add(getMediaItemAt(i).mediaId)
            }
        }
    }
}
