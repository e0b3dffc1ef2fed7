/*
 * Fetches startup categories from the API, stores them locally, then returns the stored categories
 * as a Flow. getCategories picks the isEmpty flag for the API call: true when isCategoryEmpty
 * returns 0 or a download error is recorded for the current language. addItems writes each
 * category's title for that language, updating an existing row or inserting a new one.
 */
package com.elvora.grantthornton.database.repository.startup

import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.startup.category.StartupCategory
import com.elvora.grantthornton.rest.repository.ApiRepository
import kotlinx.coroutines.flow.Flow

class CategoryRepository(private val apiRepository: ApiRepository, private val startupDao: StartupDao) {
    private val apiItem = ApiRepository.ApiItem.CATEGORY
    suspend fun getCategories(onNetworkRequest: () -> Unit): Flow<List<CategoryTable>> {
        val isEnglish = Modules.isEnglishDB()

        if (startupDao.isCategoryEmpty() == 0 || apiRepository.isDownloadError(apiItem, isEnglish)) {
            getRemoteCategories(onNetworkRequest, true, isEnglish)
        } else {
            getRemoteCategories(onNetworkRequest, false, isEnglish)
        }

        // This line is reached only after the fetch and all writes finish.
        return startupDao.getCategories()
    }

    private suspend fun getRemoteCategories(onNetworkRequest: () -> Unit, isEmpty: Boolean, isEnglish: Boolean) {
        val response = apiRepository.getStartupCategories(onNetworkRequest, isEmpty)

        // A null response or null items list changes nothing and records no error.
        if (response != null && response.items != null) {
            addItems(response.items, isEnglish)
        }
    }

    private suspend fun addItems(items: List<StartupCategory>, isEnglish: Boolean) {
        items.forEach {
            // A stored category gets the current language's title; a new one is inserted with the
            // other language's title left as an empty string.
            val item = CategoryTable(it.id, if (isEnglish) it.title else "", if (!isEnglish) it.title else "")
            val updated = if (isEnglish) startupDao.updateCategoryEnglish(it.id, it.title) else startupDao.updateCategoryFrench(it.id, it.title)
            // Any updated row counts as success without an insert. Otherwise a 0L result from
            // insertCategory records a download error, so the next getCategories call passes
            // isEmpty as true.
            val success = if (updated != 0) 1L else startupDao.insertCategory(item)

            if (success == 0L) {
                apiRepository.onDownloadError(apiItem, isEnglish)
            }
        }
    }
}
