/*
 * Shows a list of LinkContent items, each either text or an image URL, in a RecyclerView.
 * getItemViewType turns an item's subtype into a ViewType Int, onCreateViewHolder turns that Int
 * back into the matching holder and inflated binding, and onBindViewHolder casts the holder by the
 * same subtype. These three when blocks must stay in step. New lists arrive through submitList and
 * are diffed with ItemDiffCallback.
 */
package com.quanoto.iprenatal.ui.chat.link

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.iprenatal.databinding.LinkDialogImageItemBinding
import com.quanoto.iprenatal.databinding.LinkDialogTextItemBinding
import com.quanoto.iprenatal.ui.chat.link.LinkDialogAdapter.BaseViewHolder
import com.quanoto.iprenatal.ui.chat.link.LinkDialogAdapter.BaseViewHolder.ImageViewHolder
import com.quanoto.iprenatal.ui.chat.link.LinkDialogAdapter.BaseViewHolder.TextViewHolder
import com.quanoto.iprenatal.ui.chat.link.LinkDialogViewModel.LinkContent

class LinkDialogAdapter :
    ListAdapter<LinkContent, BaseViewHolder>(ItemDiffCallback()) {

  /**
   * Each holder subclass carries its own ViewType in a companion, so the Int for each kind is set
   * in one place.
   */
  sealed class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    enum class ViewType(val value: Int) {
      Text(0),
      Image(1),
    }

    class TextViewHolder(val binding: LinkDialogTextItemBinding) :
        BaseViewHolder(binding.root) {
      companion object {
        val viewType = ViewType.Text
      }
    }

    class ImageViewHolder(val binding: LinkDialogImageItemBinding) :
        BaseViewHolder(binding.root) {
      companion object {
        val viewType = ViewType.Image
      }
    }
  }

  /**
   * This when has no else, so it compiles only while LinkContent's subtypes are covered
   * exhaustively. A new subtype needs a branch here and in the two methods below.
   */
  override fun getItemViewType(position: Int) = when (getItem(position)) {
    is LinkContent.Text -> TextViewHolder.viewType.value
    is LinkContent.Image -> ImageViewHolder.viewType.value
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    // For example, an Image item gives 1 here, which builds an ImageViewHolder. Any Int not
    // produced by getItemViewType throws.
    return when (viewType) {
      TextViewHolder.viewType.value -> TextViewHolder(
          LinkDialogTextItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
      ImageViewHolder.viewType.value -> ImageViewHolder(
          LinkDialogImageItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
      else -> throw IllegalArgumentException("Wrong view type")
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // Each cast holds only because the holder was created from this position's view type. A
    // mismatch would throw ClassCastException.
    when (val content = getItem(position)) {
      is LinkContent.Text -> (holder as TextViewHolder).binding.textView.text = content.value
      is LinkContent.Image -> {
        val imageHolder = holder as ImageViewHolder
        // A recycled holder gets a new load into the same ImageView, and Glide replaces the
        // earlier request on that view.
        Glide.with(imageHolder.binding.root.context)
            .load(content.url)
            .into(imageHolder.binding.imageView)
      }
    }
  }


  private class ItemDiffCallback : DiffUtil.ItemCallback<LinkContent>() {
    /**
     * Items have no separate identity, so sameness is full equality. An edited item is diffed as a
     * removal plus an insertion, and items matched here always report equal contents.
     */
    override fun areItemsTheSame(oldItem: LinkContent, newItem: LinkContent): Boolean {
      return areContentsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: LinkContent, newItem: LinkContent) = oldItem == newItem
  }
}
