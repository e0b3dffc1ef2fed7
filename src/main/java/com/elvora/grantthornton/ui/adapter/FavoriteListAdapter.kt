/*
 * Shows a list of ItemHead entries as fixed-width cards whose favorite button always carries the
 * selected icon. onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item
 * at the holder's absolute position to ViewHolder.loadUi. loadUi sizes the card, fills the image,
 * title and category label, and wires both click listeners to the constructor callbacks. The
 * adapter keeps no state beyond its constructor arguments.
 */
package com.elvora.grantthornton.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.databinding.ItemsFavoriteListBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.getDP
import com.elvora.grantthornton.ui.manager.loadImage
import kotlin.math.roundToInt

/**
 * categories is read by index in loadUi: index 0 labels GUIDE items, 1 SOLUTION and 2 STARTUP, so
 * it needs at least three entries.
 */
class FavoriteListAdapter(
    private val values: List<ItemHead>,
    private val itemWidth: Float,
    val categories: Array<String>,
    private val onItemClicked: (item: ItemHead) -> Unit,
    private val onFavoriteClicked: (item: ItemHead, position: Int) -> Unit
) : RecyclerView.Adapter<FavoriteListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsFavoriteListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[holder.absoluteAdapterPosition]
        val context = holder.itemView.context

        holder.loadUi(item, context)
    }

    inner class ViewHolder(binding: ItemsFavoriteListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val image = binding.image
        val title = binding.title
        val category = binding.category
        val favorite = binding.favoriteButton

        fun loadUi(item: ItemHead, context: Context) {
            // Each card takes itemWidth rounded to whole pixels and wraps its height. Its margins
            // are 10dp on each side and 15dp on top, converted through getDP and rounded, with no
            // bottom margin.
            itemView.layoutParams = LinearLayout.LayoutParams(itemWidth.roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.setMargins(
                    getDP(10, context).roundToInt(),
                    getDP(15, context).roundToInt(),
                    getDP(10, context).roundToInt(),
                    0
                )
            }
            itemView.setOnClickListener {
                onItemClicked(item)
            }

            image.loadImage(item.image)

            // The title follows the database language from Modules.isEnglishDB but falls back to
            // the other language when the preferred one is empty; for example, an English database
            // with an empty titleEnglish shows titleFrench.
            title.addText(if (Modules.isEnglishDB()) if(item.titleEnglish.isEmpty()) item.titleFrench else item.titleEnglish else if(item.titleFrench.isEmpty()) item.titleEnglish else item.titleFrench)
            favorite.setImageResource(R.drawable.favorite_selected)
            favorite.setOnClickListener {
                // The position is read when the button is clicked, not at bind time, so it matches
                // the row's current place if items have shifted.
                onFavoriteClicked(item, absoluteAdapterPosition)
            }

            category.text= when(item.categoryId){
                ItemCategories.SOLUTION.id -> categories[1]
                ItemCategories.STARTUP.id -> categories[2]
                // Any other categoryId leaves the label blank.
                ItemCategories.GUIDE.id -> categories[0]
                else -> ""
            }
        }
    }
}
