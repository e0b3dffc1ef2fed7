/*
 * Reads distinct notes from the DAO, either for one item and category or across all notes, and
 * deletes single notes in the background.
 */
package com.elvora.grantthornton.ui.viewModel.note

import androidx.lifecycle.ViewModel

import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.model.NoteItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteListViewModel(private val dao: NoteDao) : ViewModel() {
    /**
     * Both reads are suspend functions returning the DAO's result directly, so callers must invoke
     * them from a coroutine.
     */
    suspend fun getNotesByItem(itemId: Int, catId: Int) = dao.getAllNotesByItemByDistinct(itemId, catId)
    suspend fun getAllNotes() = dao.getAllNotesDistinct()
    fun delete(noteItem: NoteItem) {
        // A new IO scope per call means delete returns at once and the removal is not tied to this
        // view model's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            dao.delete(noteItem)
        }
    }
}
