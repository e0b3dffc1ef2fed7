/*
 * Backs a startup list in the UI: getList runs in BaseViewModel's execute and passes on
 * StartupRepository's flow, while setFavorite and the url and header getters go straight to the
 * repository.
 */
package com.elvora.grantthornton.ui.viewModel.startup

import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.relationship.ItemStartup
import com.elvora.grantthornton.database.repository.startup.StartupRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import kotlinx.coroutines.flow.Flow

class StartupViewModel(
    private val repository: StartupRepository
) : BaseViewModel() {

    fun getList(
        onSuccess: (Flow<List<ItemStartup>>) -> Unit,
        onNetworkRequest: () -> Unit
    ) = execute {
        // onSuccess receives the Flow itself and must collect it to see startups.
        onSuccess(repository.getStartups(onNetworkRequest))
    }

    suspend fun setFavorite(item: ItemHead) = repository.setFavorite(item)
    fun getUrl() = repository.url
    fun getHeaderText() = repository.headerText
}
