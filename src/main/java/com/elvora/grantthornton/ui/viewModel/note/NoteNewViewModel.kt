/*
 * Inserts a note through the DAO inside a cold Flow. The Flow emits the DAO's Long result when it
 * is collected.
 */
package com.elvora.grantthornton.ui.viewModel.note

import androidx.lifecycle.ViewModel

import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.model.NoteItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NoteNewViewModel(private val dao: NoteDao) : ViewModel() {
    /**
     * Because the flow is cold, each collection runs the insert again.
     */
    suspend fun insert(noteItem: NoteItem): Flow<Long> = flow { emit(dao.insert(noteItem)) }
}
