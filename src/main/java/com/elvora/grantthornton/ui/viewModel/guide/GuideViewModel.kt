/*
 * Gives the guide list screen its guides and a way to mark favorites, both through
 * GuideRepository.
 */
package com.elvora.grantthornton.ui.viewModel.guide

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.repository.guide.GuideRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import kotlinx.coroutines.flow.Flow

class GuideViewModel(
    private val guideRepository: GuideRepository
) : BaseViewModel() {

    fun getGuides(
        onSuccess: (info: Flow<List<ItemHead>>) -> Unit,
        onNetworkRequest: () -> Unit
    ) {
        execute {

            // onSuccess receives the Flow itself, so the caller must collect it to see guides;
            // onNetworkRequest is left for the repository to call.
            guideRepository.getGuides { onNetworkRequest() }.also {
                onSuccess(it)
            }
        }
    }

    suspend fun setFavorite(item: ItemHead) {
        guideRepository.setFavorite(item)
    }
}
