/*
 * Shows chapter name strings as rows and reports the tapped name through the constructor callback.
 * submitList hands a list to ListAdapter, which diffs it against the previous one with
 * ItemDiffCallback. It then calls onBindViewHolder for changed rows, which passes the text through
 * makeFirstCharUppercase and attaches a click listener holding that row's string.
 */
package com.quanoto.iprenatal.ui.chat.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.iprenatal.databinding.ChapterDialogFragmentItemBinding
import com.quanoto.iprenatal.utli.makeFirstCharUppercase

class ChapterListDialogAdapter(private val onSelectedListener: (String) -> Unit) :
    ListAdapter<String, ChapterListDialogAdapter.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChapterDialogFragmentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            text.text = item.makeFirstCharUppercase()
            // The listener is set again on every bind, so a recycled row reports the string it
            // currently shows.
            root.setOnClickListener {
                onSelectedListener.invoke(item)
            }
        }
    }

    class ViewHolder(val binding: ChapterDialogFragmentItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A plain string has no separate identity, so two entries count as the same item only when
         * they are equal. An edited name diffs as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            areContentsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }
}
