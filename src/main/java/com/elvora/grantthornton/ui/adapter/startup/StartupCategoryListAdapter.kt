/*
 * Shows a list of categories sorted by the title in the active language, each row with an icon
 * that toggles whether that category's id is in selectedCategories. addList must run before any
 * rows appear. It replaces both the rows and the selection, and seeds the selection from
 * previousCategories. Taps then change the selection list in place without a redraw. Callers read
 * selectedCategories afterwards to get the user's choice.
 */
package com.elvora.grantthornton.ui.adapter.startup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.databinding.ItemsStartupCategoryListBinding
import com.elvora.grantthornton.di.module.Modules

/**
 * previousCategories is only read, and only in addList, so each call to addList throws away the
 * taps made since the last call.
 */
class StartupCategoryListAdapter(private val previousCategories: IntArray) :
    RecyclerView.Adapter<StartupCategoryListAdapter.ViewHolder>() {

    private var values: ArrayList<CategoryTable> = ArrayList()

    /**
     * addList swaps in a new list object, so a reference read before addList stops tracking later
     * taps.
     */
    var selectedCategories: ArrayList<Int> = ArrayList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemsStartupCategoryListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    fun addList(categoryList: List<CategoryTable>) {
        values = ArrayList()

        selectedCategories = ArrayList()
        // Ids are copied in array order, duplicates included.
        previousCategories.forEach { selectedCategories.add(it) }

        // The case-insensitive comparator orders "apple", "Banana", "cherry" alphabetically, where
        // a plain String sort would put "Banana" first.
        values.addAll(categoryList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
            if (Modules.isEnglishDB()) {
                it.titleEnglish
            } else {
                it.titleFrench
            }
        }))

        // The number of items may change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by the holder's current absolute position, not by the position
        // argument.
        with(values[holder.absoluteAdapterPosition]) {
            holder.category.text = if (Modules.isEnglishDB()) {
                this.titleEnglish
            } else {
                this.titleFrench
            }
            // The icon is set on every bind so that a recycled row never keeps the previous
            // category's state.
            if (selectedCategories.contains(this.id)) {
                holder.selection.setImageResource(R.drawable.category_selected)
            } else {
                holder.selection.setImageResource(R.drawable.category_not_selected)
            }
            // The listener captures this row's category id and updates the list and icon directly,
            // so no notify call is needed.
            holder.selection.setOnClickListener {
                if (selectedCategories.contains(this.id)) {
                    selectedCategories.remove(this.id)
                    holder.selection.setImageResource(R.drawable.category_not_selected)
                } else {
                    selectedCategories.add(this.id)
                    holder.selection.setImageResource(R.drawable.category_selected)
                }
            }
        }
    }

    inner class ViewHolder(binding: ItemsStartupCategoryListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val category: AppCompatTextView = binding.category
        val selection: AppCompatImageView = binding.select

    }
}
