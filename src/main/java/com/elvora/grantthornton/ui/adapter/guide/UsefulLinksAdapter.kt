/*
 * Lists UsefulLinkTable entries as titles in the chosen language, separated by dividers. A tap
 * hands the entry to the caller's onItemClicked, and the adapter keeps no state of its own.
 */
package com.elvora.grantthornton.ui.adapter.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.databinding.ItemsLinksListBinding
import com.elvora.grantthornton.di.module.Modules

class UsefulLinksAdapter(
    private val values: List<UsefulLinkTable>,
    private val onItemClicked: (item: UsefulLinkTable) -> Unit
) : RecyclerView.Adapter<UsefulLinksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsLinksListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[holder.absoluteAdapterPosition]
        holder.link.text = if (Modules.isEnglishDB()) item.titleEnglish else item.titleFrench
        // Only the last row hides its divider; e.g. with 4 entries, the row at position 3 hides
        // it.
        if (holder.absoluteAdapterPosition == values.size - 1) {
            holder.divider.visibility = View.GONE
        } else {
            // The divider is set in both branches because a recycled holder may still have it
            // hidden from a last row.
            holder.divider.visibility = View.VISIBLE
        }

        // The listener captures this bind's item, and each rebind replaces it.
        holder.itemView.setOnClickListener {
            onItemClicked.invoke(item)
        }
    }

    inner class ViewHolder(binding: ItemsLinksListBinding) : RecyclerView.ViewHolder(binding.root) {
        val link: AppCompatTextView = binding.link
        val divider: View = binding.margin
    }
}
