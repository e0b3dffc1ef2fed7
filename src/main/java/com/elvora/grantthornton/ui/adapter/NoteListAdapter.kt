/*
 * Lists NoteItem entries, each row showing the note content, a creation line and the linked item
 * name. onBindViewHolder passes the note at the holder's absolute position to ViewHolder.loadUi.
 * loadUi fills the three labels and installs the click listener that reports the note through
 * onItemClicked.
 */
package com.elvora.grantthornton.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.databinding.ItemsNoteListBinding
import com.elvora.grantthornton.ui.manager.addText
import com.elvora.grantthornton.ui.manager.value

class NoteListAdapter (
    private val values: List<NoteItem>,
    private val created:String,
    private val isFromCategory:Boolean,
    private val onItemClicked: (item: NoteItem) -> Unit
) : RecyclerView.Adapter<NoteListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsNoteListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.loadUi(values[holder.absoluteAdapterPosition])
    }

    /**
     * Returns the backing note at an adapter position, letting callers map a position back to its
     * NoteItem; an index outside values throws.
     */
    fun getNote(position: Int) = values[position]

    inner class ViewHolder(binding: ItemsNoteListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val desc = binding.description
        val date = binding.date
        val category = binding.category


        fun loadUi(item: NoteItem) {
            desc.text = item.content
            // The created label is used as a prefix, and only the first ten characters of the
            // date's value are kept; a value shorter than ten characters makes substring throw.
            date.text = "$created: ${item.date.value().substring(0, 10)}"
            itemView.setOnClickListener {
                onItemClicked(item)
            }

            // When the list is already scoped to one category, the item name label is hidden,
            // though its text is still set on the next line.
            category.visibility = if(isFromCategory) View.GONE else View.VISIBLE
            category.addText(item.itemName)
        }
    }
}
