/*
 * Loads solution items for the current language, chosen by Modules.isEnglishDB() on each call.
 * getSolutions always calls the API, saves the response header strings to Prefs, writes each item
 * head through ItemRepository and each detail row through SolutionDao, then returns
 * ItemRepository's flow for the solution category. getSolution answers from the local table when
 * that language's texts are present and otherwise fetches a match from the API without storing it.
 * Write failures go to apiRepository.onDownloadError, and getSolutions later reads that state
 * through isDownloadError.
 */
package com.elvora.grantthornton.database.repository

import com.elvora.grantthornton.database.dao.item.SolutionDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.SolutionTable
import com.elvora.grantthornton.database.model.relationship.ItemSolution
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.solution.Solution
import com.elvora.grantthornton.rest.model.solution.SolutionsResponse
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.flow.Flow

class SolutionRepository(
    private val apiRepository: ApiRepository,
    private val itemRepository: ItemRepository,
    private val solutionDao: SolutionDao
) {
    private val apiItem = ApiRepository.ApiItem.SOLUTION

    suspend fun getSolutions(onNetworkRequest: () -> Unit): Flow<List<ItemHead>> {
        val isEnglish = Modules.isEnglishDB()
        // A zero from solutionDao.isEmpty(), an empty solution category or a recorded download
        // error for this language all pass isEmpty = true to the API. Only when none of these
        // holds is false passed.
        if (solutionDao.isEmpty() == 0) {
            getRemoteSolutions(onNetworkRequest, isEmpty = true, isEnglish)
        } else {
            val isEmpty = itemRepository.isEmpty(ItemCategories.SOLUTION.id)
            if (isEmpty || apiRepository.isDownloadError(apiItem, isEnglish))
                getRemoteSolutions(onNetworkRequest, isEmpty = true, isEnglish)
            else
                getRemoteSolutions(onNetworkRequest, isEmpty = false, isEnglish)
        }

        // The flow is returned whatever the remote call did, so a null response leaves the caller
        // with whatever rows were already stored.
        return itemRepository.getItems(ItemCategories.SOLUTION.id)
    }

    private suspend fun getRemoteSolutions(onNetworkRequest: () -> Unit, isEmpty: Boolean, isEnglish: Boolean) {
        val solutionResponse = apiRepository.getSolutions(onNetworkRequest, isEmpty)
        // A null response skips both the Prefs header update and the item writes.
        solutionResponse?.let {
            addHeader(it)

            it.items?.let {
                addItems(it, isEnglish, onNetworkRequest)
            }
        }
    }

    /**
     * The local row counts as complete only when header, description and services text are all
     * non-empty for the active language. A row saved in only the other language therefore triggers
     * a remote fetch.
     */
    suspend fun getSolution(id: Int, onNetworkRequest: () -> Unit, onSuccess: (ItemSolution?) -> Unit) {
        val solution = solutionDao.getSolution(id, ItemCategories.SOLUTION.id)
        if (Modules.isEnglishDB()) {
            if ((solution?.solution?.descriptionEnglish ?: "").isNotEmpty() &&
                (solution?.solution?.headerTextEnglish ?: "").isNotEmpty() &&
                (solution?.solution?.servicesTextEnglish ?: "").isNotEmpty()
            )
                // The callback receives a second DAO read rather than the already loaded solution
                // value.
                onSuccess(solutionDao.getSolution(id, ItemCategories.SOLUTION.id))
            else {
                getSolutionRemote(id, onNetworkRequest, true) {
                    onSuccess(it)
                }
            }
        } else {
            if ((solution?.solution?.descriptionFrench ?: "").isNotEmpty() &&
                (solution?.solution?.headerTextFrench ?: "").isNotEmpty() &&
                (solution?.solution?.servicesTextFrench ?: "").isNotEmpty()
            )
                onSuccess(solutionDao.getSolution(id, ItemCategories.SOLUTION.id))
            else {
                getSolutionRemote(id, onNetworkRequest, false) {
                    onSuccess(it)
                }
            }
        }
    }

    private suspend fun getSolutionRemote(
        id: Int,
        onNetworkRequest: () -> Unit,
        isEnglish: Boolean,
        onSuccess: (ItemSolution?) -> Unit
    ) {
        // If the API returns null, this returns early and onSuccess is never invoked.
        val solutionsResponse = apiRepository.getSolution(onNetworkRequest, isEnglish) ?: return

        // The first response item with a matching id is used. It is passed to the caller but not
        // written to the database.
        val solution: Solution? = solutionsResponse.items?.firstOrNull { solution ->
            solution.id == id
        }

        if (solution == null)
            onSuccess(null)
        else {
            val itemHead = generateItemHead(solution, isEnglish)
            val solutionTable = generateSolution(solution, isEnglish)

            onSuccess(ItemSolution(itemHead, solutionTable))
        }
    }

    /**
     * The loop stops at the first item head that ItemRepository does not add, after recording the
     * error and calling onNetworkRequest. Items written before it stay stored. A failed detail
     * insert or update records an error but does not stop the loop.
     */
    private suspend fun addItems(items: List<Solution>, isEnglish: Boolean, onNetworkRequest: () -> Unit) {
        for (solution in items) {
            val added = itemRepository.addItem(generateItemHead(solution, isEnglish), isEnglish)

            if (added)
                addUpdateSolutions(solution, isEnglish)
            else {
                apiRepository.onDownloadError(apiItem, isEnglish)
                onNetworkRequest()
            }

            if (!added)
                break
        }
    }

    private suspend fun addUpdateSolutions(solution: Solution, isEnglish: Boolean) {
        // A count of 0 for this id means the detail is inserted. Otherwise only this language's
        // columns are updated, so text already saved in the other language is kept.
        if (solutionDao.getSolutions(solution.id) == 0) {
            val solutionTable = generateSolution(solution, isEnglish)
            // An insert result of 0L is treated as failure.
            val added = solutionDao.insertSolution(solutionTable) != 0L
            if (!added)
                apiRepository.onDownloadError(apiItem, isEnglish)
        } else {
            updateSolutions(solution, isEnglish)
        }
    }

    /**
     * Only the active language's columns get API text. For example, with isEnglish false,
     * header_text fills headerTextFrench and headerTextEnglish is "".
     */
    private fun generateSolution(solution: Solution, isEnglish: Boolean): SolutionTable {
        return SolutionTable(
            id = solution.id,
            link = solution.link,
            headerTextEnglish = if (isEnglish) solution.header_text else "",
            headerTextFrench = if (isEnglish) "" else solution.header_text,
            descriptionEnglish = if (isEnglish) solution.description else "",
            descriptionFrench = if (isEnglish) "" else solution.description,
            servicesTextEnglish = if (isEnglish) solution.services_text else "",
            servicesTextFrench = if (isEnglish) "" else solution.services_text
        )
    }

    private suspend fun updateSolutions(solution: Solution, isEnglish: Boolean) {
        if (!isEnglish) {
            // A result of 0 from the update is treated as failure and recorded for this language.
            val updated = solutionDao.updateSolutionFrench(
                itemId = solution.id,
                header = solution.header_text,
                description = solution.description,
                services = solution.services_text
            ) != 0
            if (!updated)
                apiRepository.onDownloadError(apiItem, isEnglish)
        } else {
            val updated = solutionDao.updateSolutionEnglish(
                itemId = solution.id,
                header = solution.header_text,
                description = solution.description,
                services = solution.services_text
            ) != 0
            if (!updated)
                apiRepository.onDownloadError(apiItem, isEnglish)
        }
    }

    /**
     * This is suspend because it reads the stored favorite flag. A null flag becomes false, and an
     * existing flag is carried into the rebuilt head.
     */
    private suspend fun generateItemHead(solution: Solution, isEnglish: Boolean) =
        ItemHead(
            id = solution.id,
            categoryId = ItemCategories.SOLUTION.id,
            image = solution.img,
            titleEnglish = if (isEnglish) solution.title else "",
            titleFrench = if (isEnglish) "" else solution.title,
            isFavorite = itemRepository.isFavorite(solution.id, ItemCategories.SOLUTION.id) ?: false
        )

    suspend fun setFavorite(item: ItemHead) {
        itemRepository.setFavorite(item)
    }

    /**
     * Returns "" until a response for the active language has been saved by addHeader.
     */
    val headerText: String get() {
        return Prefs.getString(
            if (Modules.isEnglishDB()) {
                HEAD_TEXT_ENGLISH
            } else HEAD_TEXT_FRENCH, ""
        )
    }

    val headerImage: String get() {
        return Prefs.getString(HEAD_IMAGE, "")
    }

    val headerIntro: String get() {
        return Prefs.getString(
            if (Modules.isEnglishDB()) {
                HEAD_INTRO_ENGLISH
            } else HEAD_INTRO_FRENCH, ""
        )
    }

    /**
     * Intro and text are stored under language-specific keys. The image uses one shared key, so
     * the latest response in either language replaces it.
     */
    private fun addHeader(response: SolutionsResponse) {
        Prefs.putString(
            if (Modules.isEnglishDB()) {
                HEAD_INTRO_ENGLISH
            } else HEAD_INTRO_FRENCH,
            response.header_intro
        )
        Prefs.putString(HEAD_IMAGE, response.header_image)
        Prefs.putString(
            if (Modules.isEnglishDB()) {
                HEAD_TEXT_ENGLISH
            } else HEAD_TEXT_FRENCH,
            response.header_text
        )
    }

    suspend fun isFavorite(id: Int) = itemRepository.isFavorite(id, ItemCategories.SOLUTION.id)

    /**
     * These are the Prefs keys written by addHeader and read by the header properties.
     */
    companion object {
        private const val HEAD_INTRO_FRENCH = "SolutionHeadIntro_FRENCH"
        private const val HEAD_INTRO_ENGLISH = "SolutionHeadIntro_ENGLISH"
        private const val HEAD_IMAGE = "SolutionHeadImage"
        private const val HEAD_TEXT_FRENCH = "SolutionHeadText_FRENCH"
        private const val HEAD_TEXT_ENGLISH = "SolutionHeadText_ENGLISH"
    }
}
