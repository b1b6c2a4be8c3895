/*
 * Shows a chat list in a RecyclerView, with one view holder kind for each of seven chat item
 * kinds. getItemViewType maps each item subclass to an int from ViewType, and onCreateViewHolder
 * uses that int to inflate the matching binding. onBindViewHolder fills the views and sends taps
 * to onClickedItem, passing an ActionPayload or null. Binding adds child views and creates
 * players, and onViewRecycled removes or releases them, so the two must be changed together.
 * handleLinks turns star-wrapped words in left bubbles into tappable spans and removes the stars.
 */
package com.quanoto.iprenatal.ui.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.databinding.ChatImageButtonsItemBinding
import com.quanoto.iprenatal.databinding.ChatImageItemBinding
import com.quanoto.iprenatal.databinding.ChatLeftItemBinding
import com.quanoto.iprenatal.databinding.ChatRightItemBinding
import com.quanoto.iprenatal.databinding.ChatTextButtonsItemBinding
import com.quanoto.iprenatal.databinding.ChatTypingBubbleBinding
import com.quanoto.iprenatal.databinding.ChatVideoItemBinding
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.ButtonsViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.ImageButtonsViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.ImageViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.LeftBubbleViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.RightBubbleViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.TypingBubbleViewHolder
import com.quanoto.iprenatal.ui.chat.ChatAdapter.BaseViewHolder.VideoViewHolder

/**
 * onClickedItem gets the tapped item and either a payload or null, which image and video taps
 * send. onChangedAudioUse gets true or false as video playback starts or stops, and false when a
 * playing video's holder is recycled.
 */
class ChatAdapter(
        private val onClickedItem: (ChatViewModel.Item, ActionPayload?) -> Unit,
        private val onChangedAudioUse: (Boolean) -> Unit
) : ListAdapter<ChatViewModel.Item, ChatAdapter.BaseViewHolder>(ItemDiffCallback()) {

    /**
     * The when is an expression with no else, so it must cover every Item subtype; a new subtype
     * needs a branch here, a holder class and a ViewType entry.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ChatViewModel.Item.LeftBubble ->
            BaseViewHolder.LeftBubbleViewHolder.viewType.value
        is ChatViewModel.Item.RightBubble ->
            BaseViewHolder.RightBubbleViewHolder.viewType.value
        is ChatViewModel.Item.Image ->
            BaseViewHolder.ImageViewHolder.viewType.value
        is ChatViewModel.Item.Video ->
            BaseViewHolder.VideoViewHolder.viewType.value
        is ChatViewModel.Item.TextButtons ->
            BaseViewHolder.ButtonsViewHolder.viewType.value
        is ChatViewModel.Item.ImageButtons ->
            BaseViewHolder.ImageButtonsViewHolder.viewType.value
        is ChatViewModel.Item.TypingBubble ->
            BaseViewHolder.TypingBubbleViewHolder.viewType.value
    }

    /**
     * The ints matched here are the ones getItemViewType returns, and an unknown int throws.
     * Bindings are inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        BaseViewHolder.LeftBubbleViewHolder.viewType.value ->
            LeftBubbleViewHolder(ChatLeftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.RightBubbleViewHolder.viewType.value ->
            RightBubbleViewHolder(ChatRightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.ImageViewHolder.viewType.value ->
            ImageViewHolder(ChatImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.VideoViewHolder.viewType.value ->
            VideoViewHolder(ChatVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.ButtonsViewHolder.viewType.value ->
            ButtonsViewHolder(ChatTextButtonsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.ImageButtonsViewHolder.viewType.value ->
            ImageButtonsViewHolder(ChatImageButtonsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        BaseViewHolder.TypingBubbleViewHolder.viewType.value ->
            TypingBubbleViewHolder(ChatTypingBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> throw IllegalArgumentException("Wrong view type")
    }

    /**
     * Each branch casts the holder without checking it; the cast holds only because
     * getItemViewType and onCreateViewHolder pair each item kind with its holder, and a mismatch
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ChatViewModel.Item.LeftBubble -> {
                holder as LeftBubbleViewHolder
                // Without LinkMovementMethod, the ClickableSpans added by handleLinks would be
                // drawn but would not get taps.
                holder.binding.chatText.movementMethod = LinkMovementMethod.getInstance()
                holder.binding.chatText.text = handleLinks(item, holder.binding.root.resources.getColor(R.color.harmony_green, null))
            }
            is ChatViewModel.Item.RightBubble -> {
                holder as RightBubbleViewHolder
                holder.binding.chatText.text = item.text
            }
            is ChatViewModel.Item.Image -> {
                holder as ImageViewHolder
                Glide.with(holder.binding.root.context)
                        .load(item.url)
                        .listener(ImageErrorLogger())
                        .into(holder.binding.chatImageView)

                // Tapping an image sends a null payload, so the receiver only has the item.
                holder.binding.chatImageView.setOnClickListener {
                    onClickedItem(item, null)
                }
            }
            is ChatViewModel.Item.Video -> {
                holder as VideoViewHolder
                // A new player is built on every bind and released only in onViewRecycled, so each
                // bound video holds one live player until it is recycled.
                val player = SimpleExoPlayer.Builder(holder.view.context).build()

                val mediaItem = MediaItem.fromUri(item.url)
                player.setMediaItem(mediaItem)
                player.prepare()
                // Reports each playing-state change, for example true when playback starts and
                // false when it pauses or ends.
                player.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        onChangedAudioUse(isPlaying)
                    }
                })
                holder.binding.videoPlayerView.player = player
                holder.binding.videoPlayerView.setOnClickListener {
                    onClickedItem(item, null)
                }
            }
            is ChatViewModel.Item.TextButtons -> {
                holder as ButtonsViewHolder
                // apply makes addView below add to the holder's root. Each bind appends buttons,
                // and onViewRecycled removes the Button children so a reused row does not pile
                // them up.
                holder.binding.root.apply {
                    val context = holder.binding.root.context
                    item.buttons.forEach { button ->
                        val buttonView = AppCompatButton(context)
                        // Width 0 with weight 1 splits the row evenly, so three buttons each get a
                        // third of the width.
                        buttonView.layoutParams = LinearLayoutCompat.LayoutParams(
                                0,
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                1f
                        )
                        buttonView.text = button.title
                        buttonView.isEnabled = button.isEnabled
                        // The dimension is already in pixels, so it is not scaled again as sp.
                        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_button_size))
                        // Disabled is checked first, so a disabled button is gray even if it is
                        // also visited.
                        buttonView.backgroundTintList = ColorStateList.valueOf(when {
                            !button.isEnabled -> Color.GRAY
                            button.isVisited -> context.getColor(R.color.harmony_greeen_unaccented)
                            else -> context.getColor(R.color.harmony_green)
                        })
                        buttonView.setTextColor(Color.WHITE)
                        addView(buttonView)
                        buttonView.setOnClickListener {
                            // Text buttons pass their title and nextPayload; the link and image
                            // fields stay null.
                            onClickedItem(item, ActionPayload(title = button.title, linkKey = null, images = null, nextPayload = button.nextPayload))
                        }
                    }
                }
            }
            is ChatViewModel.Item.ImageButtons -> {
                holder as ImageButtonsViewHolder
                holder.binding.root.apply {
                    val inflater = LayoutInflater.from(holder.binding.root.context)
                    val glide = Glide.with(holder.binding.root.context)
                    item.buttons.forEach { button ->
                        val buttonView = inflater.inflate(R.layout.chat_image_button, null)
                        glide.load(button.url)
                                .listener(ImageErrorLogger())
                                .into(buttonView.findViewById<ImageView>(R.id.button_image_view))
                        val titleView = buttonView.findViewById<TextView>(R.id.button_title_view)
                        titleView.text = button.title
                        // Only buttons that are enabled and not yet visited get a bold title.
                        if (button.isEnabled && !button.isVisited) {
                            titleView.typeface = Typeface.DEFAULT_BOLD
                        }

                        val backgroundColor = if (button.isEnabled) {
                            // The hex string's "0x" prefix is swapped for "#", which
                            // Color.parseColor needs, so "0xFF8800" becomes "#FF8800".
                            // Color.parseColor throws IllegalArgumentException if the result
                            // cannot be parsed.
                            Color.parseColor(button.hexColor.replace("0x", "#"))
                        } else {
                            Color.GRAY
                        }
                        // The rounded shape is used as the background and tinted with the button's
                        // color, so each button can have its own color.
                        val shape = MaterialShapeDrawable(
                                ShapeAppearanceModel().toBuilder()
                                        .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.default_rounded_corner_size))
                                        .build()
                        )
                        shape.setTint(backgroundColor)

                        val layoutParams = LinearLayoutCompat.LayoutParams(
                                0,
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                1f
                        )
                        // The margins are raw pixels: 16 on the outer edges of the row and 8
                        // between buttons. With three buttons the left and right margins are 16/8,
                        // 8/8 and 8/16; a single button gets 16/16.
                        layoutParams.setMargins(
                                if (item.buttons.firstOrNull() == button) 16 else 8,
                                0,
                                if (item.buttons.lastOrNull() == button) 16 else 8,
                                0
                        )
                        buttonView.layoutParams = layoutParams
                        ViewCompat.setBackground(buttonView, shape)

                        // Disabled image buttons get no click listener. Enabled ones send only
                        // their title, with nextPayload null, unlike text buttons.
                        if (button.isEnabled) {
                            buttonView.setOnClickListener {
                                onClickedItem(item, ActionPayload(title = button.title, linkKey = null, images = null, nextPayload = null))
                            }
                        }
                        addView(buttonView)
                    }
                }
            }
            is ChatViewModel.Item.TypingBubble -> {
                // no op
            }
        }
    }

    /**
     * Undoes what onBindViewHolder added, before the holder is reused for another item.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is VideoViewHolder) {
            // False is reported before release when the video is playing, so audio-use state does
            // not stay true after the player is gone.
            if (holder.binding.videoPlayerView.player?.isPlaying == true) {
                onChangedAudioUse(false)
            }
            holder.binding.videoPlayerView.player?.release()
        } else if (holder is ImageButtonsViewHolder) {
            // Every child of this root was added during binding, so all of them are removed.
            holder.binding.root.removeAllViews()
        } else if (holder is ButtonsViewHolder) {
            // Only Button children are removed, which includes AppCompatButton, and other children
            // of the layout stay. The walk goes from the last index down so that removing a view
            // does not shift the indexes still to be checked.
            with(holder.binding.root) {
                (childCount - 1 downTo 0).forEach { index ->
                    if (getChildAt(index) is Button) {
                        removeViewAt(index)
                    }
                }
            }
        }

        super.onViewRecycled(holder)
    }

    /**
     * Finds each pair of stars and puts a span over the pair and the text between them, then
     * deletes the stars. With "See *diet* and *sleep*", the stars are at 4, 9, 15 and 21 and the
     * spans cover [4,10) and [15,22). Each deletion moves later text one place left, so the nth
     * star is deleted at position minus n: 4, 8, 13 and 18. This leaves "See diet and sleep", with
     * spans on "diet" and "sleep". Two stars next to each other give an empty key.
     */
    private fun handleLinks(chatItem: ChatViewModel.Item.LeftBubble, @ColorInt attributeColor: Int): SpannableStringBuilder {
        val text = chatItem.text
        val mentionSpannableString = SpannableStringBuilder(text)
        val indexes: MutableList<Int> = mutableListOf()
        var start = text.indexOf("*", 0)
        while (start != -1) {
            val end = text.indexOf("*", start + 1)
            // A last star without a partner starts no link and stays in the text.
            if (end == -1) break
            val linkKey = text.substring(start + 1, end)
            // A tap sends the text between the stars as linkKey, along with the bubble's images.
            // Drawing drops the underline and uses the color passed in.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    onClickedItem(chatItem, ActionPayload(title = null, linkKey = linkKey, images = chatItem.images, nextPayload = null))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = attributeColor
                }
            }
            // The span includes both stars; the span shrinks as they are deleted, so it ends up
            // covering only the word.
            mentionSpannableString.setSpan(clickableSpan, start, end + 1, 0)
            indexes.add(start)
            indexes.add(end)
            // The search starts again after the closing star, so pairs never overlap or share a
            // star.
            start = text.indexOf("*", end + 1)
        }
        indexes.forEachIndexed { index, position ->
            mentionSpannableString.delete(position - index, position - index + 1)
        }
        return mentionSpannableString
    }

    /**
     * Each source fills different fields: text buttons set title and nextPayload, image buttons
     * set only title, and links set linkKey and images.
     */
    data class ActionPayload(val title: String?, val linkKey: String?, val nextPayload: ChatViewModel.MessagePayload?, val images: List<String>?)

    /**
     * Sealed, so the when checks in this adapter can name every holder kind. Each subclass keeps
     * its ViewType in a companion, which getItemViewType and onCreateViewHolder both read.
     */
    sealed class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        class LeftBubbleViewHolder(val binding: ChatLeftItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.LeftBubble
            }
        }

        class RightBubbleViewHolder(val binding: ChatRightItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.RightBubble
            }
        }

        class ImageViewHolder(val binding: ChatImageItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.Image
            }
        }

        class VideoViewHolder(val binding: ChatVideoItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.Video
            }
        }

        class ButtonsViewHolder(val binding: ChatTextButtonsItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.TextButtons
            }
        }

        class TypingBubbleViewHolder(val binding: ChatTypingBubbleBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.TypingBubble
            }
        }

        class ImageButtonsViewHolder(val binding: ChatImageButtonsItemBinding) : BaseViewHolder(binding.root) {
            companion object {
                val viewType = ViewType.ImageButtons
            }
        }

        /**
         * These values are the RecyclerView view type ints, so they must stay distinct;
         * onCreateViewHolder matches on them.
         */
        enum class ViewType(val value: Int) {
            LeftBubble(0),
            RightBubble(1),
            Image(2),
            Video(3),
            TextButtons(4),
            ImageButtons(5),
            TypingBubble(6),
        }
    }

    /**
     * areItemsTheSame uses the same equality as areContentsTheSame, so an item whose contents
     * change is treated as removed and inserted again rather than changed in place.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<ChatViewModel.Item>() {

        override fun areItemsTheSame(oldItem: ChatViewModel.Item, newItem: ChatViewModel.Item): Boolean {
            return areContentsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: ChatViewModel.Item, newItem: ChatViewModel.Item): Boolean {
            return oldItem == newItem
        }
    }

}
