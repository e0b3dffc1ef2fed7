/*
 * Backs the home screen: home items come from HomeRepository through execute and callbacks, while
 * favorites come from ItemRepository as a Flow.
 */
package com.elvora.grantthornton.ui.viewModel

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.repository.HomeRepository
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.rest.model.home.HomeItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val repository: HomeRepository,
    private val itemRepository: ItemRepository
) : BaseViewModel() {

    fun getInfo(
        onSuccess: (info: List<HomeItems>?) -> Unit,
        onNetworkRequest: () -> Unit
    ) {
        execute {
            // onNetworkRequest is handed to getHome as a lambda, so the repository decides whether
            // it fires; its result, possibly null, goes straight to onSuccess.
            onSuccess(repository.getHome {onNetworkRequest()})
        }
    }

    /**
     * withContext only covers building the Flow; collecting it runs in the collector's context.
     */
    suspend fun getFavorites(): Flow<List<ItemHead>> {
        return withContext(Dispatchers.IO) {
            itemRepository.getAllFavorites()
        }
    }

    fun deleteFavorite(item: ItemHead) {
        execute {
            withContext(Dispatchers.IO) {
                itemRepository.setFavorite(item)
            }
        }
    }
}
