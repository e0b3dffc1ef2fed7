/*
 * Loads one solution through BaseViewModel's execute and passes favorite reads and writes straight
 * to SolutionRepository.
 */
package com.elvora.grantthornton.ui.viewModel.solution

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.relationship.ItemSolution
import com.elvora.grantthornton.database.repository.SolutionRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel

class SolutionDetailViewModel(
    private val repository: SolutionRepository
) : BaseViewModel() {

    fun getSolution(
        item: ItemHead?,
        onNetworkRequest: () -> Unit,
        onSuccess: (ItemSolution?) -> Unit
    ) = execute {
        // A null item skips the repository and hands null to onSuccess, so the caller still gets a
        // result.
        if (item != null)
            repository.getSolution(item.id, onNetworkRequest, onSuccess)
         else
            onSuccess(null)
    }

    suspend fun setFavorite(item: ItemHead) = repository.setFavorite(item)
    /**
     * A null from the repository reads as false.
     */
    suspend fun isFavorite(id: Int) = repository.isFavorite(id) ?: false
}
