/*
 * Exposes the repository's favorite items as a Flow. It removes a favorite through the base
 * class's execute, which drives the loading flag.
 */
package com.elvora.grantthornton.ui.viewModel

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.repository.ItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class FavoriteViewModel(private val itemRepository: ItemRepository) : BaseViewModel() {

    suspend fun getFavorites(): Flow<List<ItemHead>> {
        // The flag is raised here and is not cleared anywhere in this method.
        isLoading(true)
        return withContext(Dispatchers.IO) {
            itemRepository.getAllFavorites()
        }
    }

    fun deleteFavorite(item: ItemHead) {
        execute {
            // Hands the item to setFavorite on the IO dispatcher.
            withContext(Dispatchers.IO) {itemRepository.setFavorite(item)}
        }
    }

}
