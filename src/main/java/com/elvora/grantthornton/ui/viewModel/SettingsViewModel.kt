package com.elvora.grantthornton.ui.viewModel

import androidx.lifecycle.ViewModel
import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.repository.ItemRepository
import kotlinx.coroutines.flow.Flow

class SettingsViewModel(
    private val dao: NoteDao,
    private val repository: ItemRepository
) : ViewModel() {

    suspend fun getNotesSize(): Flow<Int> {
        return dao.getNotesSize()
    }
    /**
     * A one-off count: unlike getNotesSize, it does not update when favorites change.
     */
    suspend fun getNbFavorites(): Int {
        return repository.getNbFavorites()
    }
}
