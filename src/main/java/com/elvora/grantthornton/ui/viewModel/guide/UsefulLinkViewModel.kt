/*
 * Hands the repository's useful-link list to a caller, running the lookup inside the base view
 * model's execute block.
 */
package com.elvora.grantthornton.ui.viewModel.guide

import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.database.repository.guide.UsefulLinkRepository
import com.elvora.grantthornton.ui.viewModel.BaseViewModel

import kotlinx.coroutines.flow.Flow

class UsefulLinkViewModel(private val repository: UsefulLinkRepository) : BaseViewModel() {

    /**
     * The Flow comes back through onSuccess, not as a return value, and onNetworkRequest is passed
     * unchanged to the repository.
     */
    fun getList(onSuccess: (Flow<List<UsefulLinkTable>>) -> Unit, onNetworkRequest: () -> Unit) {
        execute {
            onSuccess(repository.getUsefulLinks(onNetworkRequest))
        }
    }
}
