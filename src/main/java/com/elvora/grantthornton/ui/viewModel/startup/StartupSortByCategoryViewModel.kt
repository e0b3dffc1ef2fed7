/*
 * Loads the startup category list by passing CategoryRepository's flow to the caller from within
 * BaseViewModel's execute.
 */
package com.elvora.grantthornton.ui.viewModel.startup

import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.database.repository.startup.CategoryRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import kotlinx.coroutines.flow.Flow

class StartupSortByCategoryViewModel(
    private val repository: CategoryRepository
) : BaseViewModel() {

    fun getList(
        onSuccess: (Flow<List<CategoryTable>>) -> Unit,
        onNetworkRequest: () -> Unit
    ) = execute {
        // onNetworkRequest goes to the repository, which decides when to call it.
        onSuccess(repository.getCategories(onNetworkRequest))
    }
}
