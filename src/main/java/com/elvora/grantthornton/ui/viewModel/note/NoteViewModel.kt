/*
 * Updates a note's content by id or deletes a note. Each call wraps the DAO call in a cold Flow
 * that emits the DAO's Int result.
 */
package com.elvora.grantthornton.ui.viewModel.note

import androidx.lifecycle.ViewModel

import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.model.NoteItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NoteViewModel(private val dao: NoteDao) : ViewModel() {
    /**
     * Nothing reaches the database until a caller collects the returned flow.
     */
    suspend fun update(id:Int, content:String): Flow<Int> = flow { emit(dao.update(id, content)) }
    suspend fun delete(noteItem: NoteItem) : Flow<Int> = flow { emit(dao.delete(noteItem)) }
}
