/*
 * Loads one startup by id through BaseViewModel's execute and passes favorite reads and writes
 * straight to StartupRepository.
 */
package com.elvora.grantthornton.ui.viewModel.startup

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.relationship.StartupCategoryList
import com.elvora.grantthornton.database.repository.startup.StartupRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel

class StartupDetailViewModel(
    private val repository: StartupRepository
) : BaseViewModel() {

    fun getStartup(
        id: Int,
        onNetworkRequest: () -> Unit,
        onSuccess: (StartupCategoryList?, String?) -> Unit
    ) = execute {

        // The repository calls onSuccess itself, so both nullable arguments come from there.
        repository.getStartup(id, onNetworkRequest, onSuccess)
    }

    suspend fun setFavorite(item: ItemHead) = repository.setFavorite(item)
    /**
     * A null from the repository reads as false.
     */
    suspend fun isFavorite(id: Int) = repository.isFavorite(id) ?: false
}
