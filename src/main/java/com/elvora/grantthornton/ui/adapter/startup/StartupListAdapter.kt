/*
 * Shows startup items as rows with an image, a title in the active language and a comma-joined
 * list of category titles; clicking a shown row hands its item to onItemClicked. setList replaces
 * the data. sort only sets each item's isNotInCategory flag. onBindViewHolder then collapses
 * flagged rows to a zero-size layout instead of removing them, so getItemCount always counts every
 * item. The categoryText field is a scratch buffer shared by all holders and rebuilt on each bind.
 */
package com.elvora.grantthornton.ui.adapter.startup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.database.model.relationship.ItemStartup
import com.elvora.grantthornton.databinding.ItemsStartupListBinding
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.loadImage
import com.google.android.material.imageview.ShapeableImageView

/**
 * marginTop goes through setMargins, so it is a pixel value applied above every shown row.
 */
class StartupListAdapter(private val marginTop: Int,
                         private val onItemClicked: (clickItem: ItemStartup) -> Unit)
    : RecyclerView.Adapter<StartupListAdapter.ViewHolder>() {

    private var values: ArrayList<ItemStartup> = ArrayList()

    private var categoryText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemsStartupListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    fun setList(values: List<ItemStartup>) {
        // Copying the list isolates the adapter from later changes to the caller's list, but the
        // items are shared, so sort changes flags on the caller's objects.
        this.values = ArrayList(values)
        // The number of items may change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(values[holder.absoluteAdapterPosition]) {
            if (this.isNotInCategory) {
                holder.itemView.visibility = View.GONE
                // Hidden rows stay in the adapter with GONE visibility and 0x0 params so they take
                // no space.
                holder.itemView.layoutParams = LinearLayout.LayoutParams(0, 0)
            } else {
                holder.itemView.visibility = View.VISIBLE
                // Full-size params are rebuilt here because a recycled holder may still carry the
                // 0x0 params of a hidden item.
                val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                param.setMargins(0, marginTop, 0, 0)
                holder.itemView.layoutParams = param
                holder.loadUi(this)
            }
        }
    }

    // Hides every item that belongs to none of the given categories; an empty list shows all items.
    fun sort(categories: ArrayList<Int>) {
        values.forEach {
            // First pass: any non-empty filter hides everything, and an empty one shows
            // everything.
            it.isNotInCategory = categories.isNotEmpty()
        }
        if (categories.isNotEmpty()) {
            // Example: with filter [3], an item whose categories have ids 1 and 3 is shown. An
            // item with only 2, or with null categories, stays hidden.
            categories.forEach { categoryId ->
                values.forEach { itemStartup ->
                    itemStartup.categories?.forEach { categoryInfo ->
                        if (categoryInfo.id == categoryId) {
                            itemStartup.isNotInCategory = false
                            return@forEach
                        }
                    }
                }
            }
        }
        // Any row's flag may have changed, so every row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemsStartupListBinding): RecyclerView.ViewHolder(binding.root) {
        val image: ShapeableImageView = binding.image
        val title: AppCompatTextView = binding.title
        val categories: AppCompatTextView = binding.category
        val margin: View = binding.margin

        /**
         * Runs only for rows that are not hidden.
         */
        fun loadUi(item: ItemStartup) {
            image.loadImage(item.itemHead.image)
            title.addText(if (Modules.isEnglishDB()) {
                item.itemHead.titleEnglish
            } else {
                item.itemHead.titleFrench
            })
            // Reset first because the buffer still holds the text of whichever row was bound last.
            categoryText = ""
            // Titles "Health" and "Tech" produce "Health, Tech"; null or empty categories give
            // empty text.
            item.categories?.forEach {
                if (categoryText.isNotEmpty()) {
                    categoryText += ", "
                }
                categoryText += if (Modules.isEnglishDB()) {
                    it.titleEnglish
                } else {
                    it.titleFrench
                }
            }
            categories.text = categoryText
            itemView.setOnClickListener {
                onItemClicked(item)
            }
            // The last position is measured against the full list, hidden items included, so the
            // separator is dropped only on the very last item.
            if (absoluteAdapterPosition == values.size - 1) {
                margin.visibility = View.GONE
            } else {
                margin.visibility = View.VISIBLE
            }
        }
    }
}
