/*
 * Loads one guide's detail and favorite state through GuideRepository. getGuide runs inside
 * execute and relays both callbacks to the repository, while isFavorite switches to the IO
 * dispatcher.
 */
package com.elvora.grantthornton.ui.viewModel.guide

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.relationship.GuideDetail
import com.elvora.grantthornton.database.repository.guide.GuideRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuideDetailViewModel(
    private val repository: GuideRepository
) : BaseViewModel() {

    suspend fun setFavorite(item: ItemHead) {
        // Runs on the caller's dispatcher, unlike isFavorite, which switches to IO itself.
        repository.setFavorite(item)
    }

    suspend fun getGuide(
        itemHead: ItemHead?,
        onNetworkRequest: () -> Unit,
        onSuccess: (info: GuideDetail?, title: String?) -> Unit
    ) {
        execute {

            // Without an itemHead the repository is never called, and onSuccess gets a null detail
            // and an empty title.
            itemHead?.let { guide ->

                repository.getGuide(
                    guide.id,
                    { onNetworkRequest() },
                    { guideDetail, title ->
                        onSuccess(guideDetail, title)
                    }
                )
            } ?: run {
                onSuccess(null, "")
            }
        }
    }

    suspend fun isFavorite(id: Int): Boolean {
        return withContext(Dispatchers.IO) {
            // A null answer from the repository is reported as not a favorite.
            repository.isFavorite(id) ?: false
        }
    }

}
