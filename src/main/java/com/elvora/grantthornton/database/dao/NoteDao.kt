/*
 * Reads and writes note rows: insert returns the new row id, update and delete return the number
 * of rows changed, and reads come back as Flows that Room re-queries whenever the note table
 * changes.
 */
package com.elvora.grantthornton.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.elvora.grantthornton.database.model.NoteItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface NoteDao {

    /**
     * Insert Note Item
     */
    @Insert
    suspend fun insert(noteItem: NoteItem): Long

    /**
     * Update note content by id
     */
    @Query("UPDATE note_item SET itemContent =:content WHERE id =:id")
    suspend fun update(id: Int, content: String): Int

    /**
     * Delete selected note item
     */
    @Delete
    suspend fun delete(noteItem: NoteItem): Int

    /**
     * Get number of notes
     */
    @Query("SELECT count(*) FROM note_item")
    fun getNbNotes(): Flow<Int>
    /**
     * Room can emit an equal result again after a write, and distinctUntilChanged drops such
     * repeats, so counts of 3 then 3 reach collectors once.
     */
    suspend fun getNotesSize() = getNbNotes().distinctUntilChanged()

    /**
     * Get all notes
     */
    @Query("SELECT * FROM note_item ORDER BY itemDate DESC")
    fun getAllNotes(): Flow<List<NoteItem>>
    suspend fun getAllNotesDistinct() = getAllNotes().distinctUntilChanged()

    /**
     * Get all notes for a specific item
     */
    @Query("SELECT * FROM note_item WHERE category =:catId AND itemId =:itemId ORDER BY itemDate DESC")
    fun getAllNotesByItem(catId: Int, itemId: Int): Flow<List<NoteItem>>
    /**
     * Takes itemId before catId, the reverse of getAllNotesByItem, so callers must pass them in
     * this order.
     */
    suspend fun getAllNotesByItemByDistinct(itemId: Int, catId: Int) =
        getAllNotesByItem(catId, itemId).distinctUntilChanged()
}
