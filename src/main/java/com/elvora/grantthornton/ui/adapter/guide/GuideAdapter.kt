/*
 * Lists ItemHead entries as rows with an image, an HTML-formatted title and a favorite button
 * whose icon follows each item's isFavorite flag. Unlike the other list adapters, all binding
 * happens in onBindViewHolder, and ViewHolder only holds references to the three views. Row clicks
 * and favorite clicks go straight to the constructor callbacks.
 */
package com.elvora.grantthornton.ui.adapter.guide

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.ItemsListItemsBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.setImageResource

class GuideAdapter(
    private val values: List<ItemHead>,
    private val onItemClicked: (item: ItemHead) -> Unit,
    private val onFavoriteClicked: (item: ItemHead, position: Int) -> Unit
) : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[holder.absoluteAdapterPosition]

        holder.image.loadImage(item.image)

        // The title comes from the language chosen by Modules.isEnglishDB with no fallback to the
        // other language. It is parsed as HTML in legacy mode, so markup stored in the title
        // renders as styling.
        holder.info.text = Html.fromHtml(if (Modules.isEnglishDB()) item.titleEnglish else item.titleFrench, Html.FROM_HTML_MODE_LEGACY)

        holder.itemView.setOnClickListener {
            onItemClicked(item)
        }

        holder.favorite.setImageResource(item.isFavorite)
        holder.favorite.setOnClickListener {
            // The holder's position is read at click time so it reflects any shift since binding.
            onFavoriteClicked(item, holder.absoluteAdapterPosition)

        }
    }

    inner class ViewHolder(binding: ItemsListItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val image = binding.image
        val favorite = binding.favoriteButton
        val info = binding.info
    }
}
