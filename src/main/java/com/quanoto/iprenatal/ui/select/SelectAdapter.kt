/*
 * Shows a list of Item rows in a RecyclerView and reports taps by item id. Lists arrive through
 * submitList, and ItemDiffCallback matches rows by id and redraws a row only when any of its
 * fields differ. Each bound row loads its icon with Glide, shows a check mark when selected, and
 * passes clicks to the listener given at construction. The adapter keeps no selection state of its
 * own, so a check mark changes only when a new list arrives.
 */
package com.quanoto.iprenatal.ui.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.iprenatal.R
import com.quanoto.iprenatal.databinding.SelectItemBinding

internal class SelectAdapter(
    private val onSelectedListener: (String) -> Unit,
) : ListAdapter<Item, SelectAdapter.ViewHolder>(ItemDiffCallback()) {

    class ViewHolder(
        val binding: SelectItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        if (item.url != null) {
            Glide.with(holder.itemView.context).load(item.url).into(binding.iconImageView)
        } else {
            // Holders are recycled, so clearing cancels any pending load and removes the image a
            // previous row left behind.
            Glide.with(holder.itemView.context).clear(binding.iconImageView)
        }

        binding.titleView.text = item.title

        if (item.isSelected) {
            binding.selectedImageView.setImageResource(R.drawable.ic_done)
        } else {
            // Removes a check mark a recycled holder may still show from an earlier selected row.
            binding.selectedImageView.setImageDrawable(null)
        }

        binding.root.setOnClickListener {
            onSelectedListener(item.id)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Data class equality compares id, url, title and isSelected, so a change in selection
         * alone redraws the row.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }
}
