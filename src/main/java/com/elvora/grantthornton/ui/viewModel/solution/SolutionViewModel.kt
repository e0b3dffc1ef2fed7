/*
 * Backs a solution list in the UI: getSolutions runs in BaseViewModel's execute and passes on the
 * repository's flow, while the other members go straight to SolutionRepository.
 */
package com.elvora.grantthornton.ui.viewModel.solution

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.repository.SolutionRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import kotlinx.coroutines.flow.Flow

class SolutionViewModel(
    private val repository: SolutionRepository
) : BaseViewModel() {

    fun getSolutions(
        onSuccess: (Flow<List<ItemHead>>) -> Unit,
        onNetworkRequest: () -> Unit
    ) = execute {
        // onSuccess receives the Flow itself, not a list, and must collect it to see items.
        onSuccess(repository.getSolutions(onNetworkRequest))
    }

    suspend fun setFavorite(item: ItemHead) = repository.setFavorite(item)

    fun getHeaderText() = repository.headerText
    fun getHeaderImage() = repository.headerImage
    fun getHeaderIntro() = repository.headerIntro
}
