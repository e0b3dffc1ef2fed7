/*
 * Lists ItemHead entries as rows with an image, a title in the chosen language and a favorite
 * icon. Two callbacks handle taps: one for the whole row and one for the favorite icon, which also
 * gets the row's position.
 */
package com.elvora.grantthornton.ui.adapter.soluion

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.ItemsListItemsBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.loadImage
import com.elvora.grantthornton.ui.manager.setImageResource
import com.google.android.material.imageview.ShapeableImageView

class SolutionsAdapter(
    private val values: List<ItemHead>,
    private val onItemClicked: (item: ItemHead) -> Unit,
    private val onFavoriteClicked: (item: ItemHead, position : Int) -> Unit
) : RecyclerView.Adapter<SolutionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[holder.absoluteAdapterPosition]
        // The image and the title are set through the helpers imported from ui.manager.
        holder.image.loadImage(item.image)
        holder.info.addText(if (Modules.isEnglishDB()) item.titleEnglish else item.titleFrench)

        // A tap on the row passes the item captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClicked.invoke(item)
        }

        // The icon reflects item.isFavorite as it was at bind time; the favorite callback does not
        // redraw it here.
        holder.favorite.setImageResource(item.isFavorite)
        holder.favorite.setOnClickListener {
            // The position is read when the icon is tapped, not when the row is bound, so it
            // matches where the row sits at that moment.
            onFavoriteClicked.invoke(item, holder.absoluteAdapterPosition)
        }
    }

    inner class ViewHolder(binding: ItemsListItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        val image: ShapeableImageView = binding.image
        val favorite: AppCompatImageView = binding.favoriteButton
        val info: AppCompatTextView = binding.info
    }
}
