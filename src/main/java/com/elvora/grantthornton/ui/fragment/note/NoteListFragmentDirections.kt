/*
 * Builds the navigation requests that leave the note list screen: one to the note editing screen
 * carrying a name, an image, a category and an id, and one to the note detail screen carrying a
 * NoteItem. The companion factory functions are the only way to create the private action classes.
 * Each action packs its fields into a Bundle under fixed string keys, and the destination screen
 * must read them under the same names.
 */
package com.elvora.grantthornton.ui.fragment.note

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.NoteItem
import java.io.Serializable

class NoteListFragmentDirections private constructor() {
    companion object {
        /**
         * category and id default to -1, so a call that passes only a name and an image still
         * writes -1 under both the "category" and "id" keys.
         */
        fun actionNoteListFragmentToNewNoteFragment(
            name: String,
            image: String,
            category: Int = -1,
            id: Int = -1
        ): NavDirections = ActionNoteListFragmentToNewNoteFragment(name, image, category, id)

        fun actionNoteListFragmentToNoteDetailFragment(
            note: NoteItem
        ): NavDirections =
            ActionNoteListFragmentToNoteDetailFragment(note)
    }

    private data class ActionNoteListFragmentToNewNoteFragment(
        val name: String,
        val image: String,
        val category: Int = -1,
        val id: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_noteListFragment_to_newNoteFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("category", this.category)
                result.putInt("id", this.id)
                result.putString("name", this.name)
                result.putString("image", this.image)
                return result
            }
    }

    private data class ActionNoteListFragmentToNoteDetailFragment(
        val note: NoteItem
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_noteListFragment_to_noteDetailFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check is made on the NoteItem class rather than on the note itself, so every
                // note takes the same branch; if NoteItem implements both interfaces, Parcelable
                // wins.
                if (Parcelable::class.java.isAssignableFrom(NoteItem::class.java)) {
                    result.putParcelable("note", this.note as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NoteItem::class.java)) {
                    result.putSerializable("note", this.note as Serializable)
                } else {
                    // This only throws when getArguments is called, so building the directions
                    // object still succeeds when NoteItem implements neither interface.
                    throw UnsupportedOperationException(NoteItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
