/*
 * Copies startup entries from the remote API into the local database and then publishes them as a
 * flow of lists. getStartups first runs a sync: getRemoteStartups stores the header data in Prefs
 * and passes each entry through addItems, addUpdateStartup, addStartup and addCategories. Only
 * after that sync returns does it build a channelFlow that joins each stored item head with its
 * categories. Failures are recorded through apiRepository.onDownloadError and reported through the
 * onNetworkRequest callback. Text is kept in separate English and French fields, and the isEnglish
 * flag picks which one is filled. getStartup reads one detail from the database and falls back to
 * a remote fetch when the current language's text is empty.
 */
package com.elvora.grantthornton.database.repository.startup

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryCrossRef
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.item.startup.StartupTable
import com.elvora.grantthornton.database.model.relationship.ItemStartup
import com.elvora.grantthornton.database.model.relationship.StartupCategoryList
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.startup.list.CategoryInfo
import com.elvora.grantthornton.rest.model.startup.list.Startup
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.saveImage
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class StartupRepository(
    private val apiRepository: ApiRepository,
    val itemRepository: ItemRepository,
    val startupDao: StartupDao,
    private val imageRootPath: String
) {

    /**
     * This key is passed to every onDownloadError and isDownloadError call, so all startup
     * failures share one error flag per language.
     */
    private val apiItem = ApiRepository.ApiItem.STARTUP

    companion object {
        /**
         * The header URL has one key for both languages, so each fetch overwrites it; the header
         * text has one key per language.
         */
        private const val HEADER_URL = "Startup_HEADER_URL"
        private const val HEADER_TEXT_ENGLISH = "Startup_HEADER_TEXT_ENGLISH"
        private const val HEADER_TEXT_FRENCH = "Startup_HEADER_TEXT_FRENCH"
    }

    @WorkerThread
    suspend fun getStartups(onNetworkRequest: () -> Unit): Flow<List<ItemStartup>> {
        // Inside this block `this` is the Boolean language flag, and it is passed on as isEnglish.
        with(Modules.isEnglishDB()) {
            //  Check for new Entries
            if (startupDao.isStartupEmpty() == 0 || startupDao.isStartupCategoryEmpty() == 0) {
                // A result of 0 from either table check forces a download with isEmpty set to
                // true.
                getRemoteStartups(onNetworkRequest, true, this)
            } else {
                val isEmpty = itemRepository.isEmpty(ItemCategories.STARTUP.id)
                // Even when both tables have rows, a download is still forced if this category has
                // no item heads or an earlier download error was recorded for this language.
                if (isEmpty || apiRepository.isDownloadError(apiItem, this)) {
                    getRemoteStartups(onNetworkRequest, true, this)
                } else {
                    getRemoteStartups(onNetworkRequest, false, this)
                }
            }

        }
        // The sync above has already finished by this point, so the first list sent already
        // includes what was just stored.
        return channelFlow {

            val itemList = itemRepository.getItems(ItemCategories.STARTUP.id)
            // With no item flow, one empty list is sent and the channel flow then completes.
            if (itemList == null) {
                send(ArrayList())
            } else {
                // collectLatest cancels the block for an older list when a newer one arrives, so
                // slow category lookups for stale data are dropped.
                itemList.collectLatest { itemHead ->
                    // A fresh list is started for each item list, so neither a list that was sent
                    // nor one left half-built by a cancelled block is appended to.
                    val startups = ArrayList<ItemStartup>()
                    for (item in itemHead) {
                        val categories =
                            startupDao.getCategoriesFromStartup(item.id)
                        // A startup with no category row gets null categories rather than an empty
                        // list.
                        startups.add(ItemStartup(item, categories?.categories))
                    }

                    send(startups)
                }
            }

        }
    }

    @MainThread
    private suspend fun getRemoteStartups(
        onNetworkRequest: () -> Unit,
        isEmpty: Boolean,
        isEnglish: Boolean
    ) {

        val listResponse =
            apiRepository.getStartup(onNetworkRequest, isEmpty)

        if (listResponse != null) {
            // The header is saved as soon as a response exists, even when its items list is null.
            Prefs.putString(HEADER_URL, listResponse.header_link)
            Prefs.putString(
                if (isEnglish) HEADER_TEXT_ENGLISH else HEADER_TEXT_FRENCH,
                listResponse.header_text
            )

            val startups = listResponse.items
            if (startups != null) {
                addItems(startups, onNetworkRequest, isEnglish)
            }
        }
    }

    /**
     * It generates the [ItemHead] from [Startup]
     * <p>
     * Also it add that new entry in the database
     *
     * @param onNetworkRequest It will be called when adding an entry fails
     */
    @MainThread
    private suspend fun addItems(
        items: List<Startup>,
        onNetworkRequest: () -> Unit,
        isEnglish: Boolean

    ) {
        // Items are handled in response order. If the list is A, B, C and B's image cannot be
        // saved, A stays stored and C is never processed.
        for (item in items) {
            val itemAdded = itemRepository.addItem(generateItemHead(item, isEnglish), isEnglish)
            val startupUpdated = if (itemAdded) {
                addUpdateStartup(item, isEnglish, onNetworkRequest)
            } else {
                // A failed head insert records a download error, so the next getStartups call
                // forces a full download.
                apiRepository.onDownloadError(apiItem, isEnglish)
                onNetworkRequest()
                false
            }

            // Stop at the first failed entry
            if (!startupUpdated) break
        }
    }

    /** It generates the [ItemHead] from [Startup]
     */
    @MainThread
    private suspend fun generateItemHead(item: Startup, isEnglish: Boolean): ItemHead {
        return with(item) {
            // Only the title for the current language is set; the other title field is left as an
            // empty string.
            ItemHead(
                id = id,
                categoryId = ItemCategories.STARTUP.id,
                image = logo,
                titleEnglish = if (isEnglish) title else "",
                titleFrench = if (isEnglish) "" else title,
                isFavorite = itemRepository.isFavorite(id, ItemCategories.STARTUP.id) ?: false
            )
        }
    }

    @MainThread
    private suspend fun addUpdateStartup(
        item: Startup,
        isEnglish: Boolean,
        onNetworkRequest: () -> Unit
    ): Boolean {
        // Any non-zero count is treated as an existing startup row.
        val startupExists = startupDao.getStartup(item.id) != 0
        if (!startupExists) {

            // The image is only downloaded for new startups. An existing startup keeps its stored
            // image, and only its text is updated.
            item.img = saveImage(item.img, imageRootPath)
            // Check if Image valid
            if (item.img.isNotEmpty()) {
                addStartup(item, isEnglish)
            } else {
                apiRepository.onDownloadError(apiItem, isEnglish)
                onNetworkRequest()
                return false
            }

        } else {
            if (isEnglish) {
                // If the update touches 0 rows, an error is recorded but the method still returns
                // true, so the loop in addItems goes on.
                if (startupDao.updateStartupEnglish(
                        itemId = item.id,
                        text = item.text
                    ) == 0
                ) {
                    // If update fail, So update error
                    apiRepository.onDownloadError(apiItem, true)
                }
            } else {
                if (startupDao.updateStartupFrench(itemId = item.id, text = item.text) == 0) {
                    // If update fail, So update error
                    apiRepository.onDownloadError(apiItem, false)
                }
            }
        }

        //  Add missing categories
        item.category_ids?.let { info -> addCategories(item.id, info, isEnglish) }

        return true
    }

    @WorkerThread
    private suspend fun addCategories(
        startupId: Int,
        categories: List<CategoryInfo>,
        isEnglish: Boolean
    ) {
        // Each category is updated or inserted, and then it is linked to the startup.
        for (categoryInfo in categories) {
            // If Category exit, So update it
            if (startupDao.getCategories(categoryInfo.id) != 0) {

                if (isEnglish) {
                    if (startupDao.updateStartupCategoryEnglish(
                            itemId = categoryInfo.id,
                            text = categoryInfo.title
                        ) == 0
                    ) {
                        apiRepository.onDownloadError(apiItem, true)
                    }
                } else {
                    if (startupDao.updateStartupCategoryFrench(
                            itemId = categoryInfo.id,
                            text = categoryInfo.title
                        ) == 0
                    ) {
                        apiRepository.onDownloadError(apiItem, false)
                    }
                }


            } else {
                // A row id of 0 counts as a failed insert.
                if (startupDao.insertStartupCategory(generateCategoryInfo(categoryInfo, isEnglish)) == 0L) {
                    apiRepository.onDownloadError(apiItem, isEnglish)
                }
            }

            // The link is inserted even if the category insert above failed. A row id of 0 records
            // an error but does not stop the loop.
            if (startupDao.insertAssignment(StartupCategoryCrossRef(startupId, categoryInfo.id)) == 0L) {
                apiRepository.onDownloadError(apiItem, isEnglish)
            }
        }
    }

    /**
     * Fills only the title for the current language and copies the other fields from the response
     * unchanged.
     */
    private fun generateCategoryInfo(
        category: CategoryInfo,
        isEnglish: Boolean
    ): StartupCategoryInfo {
        return with(category) {
           StartupCategoryInfo(
                id = id,
                lang = lang,
                status = status,
                uid = uid,
                titleEnglish = if (isEnglish) title else "",
                titleFrench = if (isEnglish) "" else title
            )
        }
    }

    @WorkerThread
    private suspend fun addStartup(item: Startup, isEnglish: Boolean) {
        // Add this Startup to database
        // A row id of 0 is treated as a failed insert.
        if (startupDao.insertStartup(generateStartup(item, isEnglish)) == 0L) {
            // If insert fail, So update error
            apiRepository.onDownloadError(apiItem, isEnglish)
        }
    }

    suspend fun setFavorite(item: ItemHead) {
        itemRepository.setFavorite(item)
    }

    /**
     * Returns an empty string if no header has been stored yet.
     */
    val url: String get() {
        return Prefs.getString(HEADER_URL, "")
    }

    /**
     * The language is read each time the property is accessed, so a language change shows the
     * matching stored text.
     */
    val headerText: String get() {
        return Prefs.getString(
            if (Modules.isEnglishDB()) HEADER_TEXT_ENGLISH else HEADER_TEXT_FRENCH,
            ""
        )
    }


    /**
     * Only the current language's text field is checked. A row filled only in the other language
     * counts as missing and triggers a remote fetch.
     */
    suspend fun getStartup(
        id: Int,
        onNetworkRequest: () -> Unit,
        onSuccess: (startup: StartupCategoryList?, title: String?) -> Unit
    ) {
        val startup = startupDao.getCategory(id)

        if (Modules.isEnglishDB()) { // From English
            val text = startup?.startup?.textEnglish ?: ""
            if (text.isEmpty()) {
                // If not in database, retrieve it from remote
                getRemoteStartup(onNetworkRequest, onSuccess, id, true)
            } else {
                // For a database hit the title argument is always null.
                onSuccess(startup, null)
            }
        } else { // For French
            val text = startup?.startup?.textFrench ?: ""
            if (text.isEmpty()) {
                // If not in database, retrieve it from remote
                getRemoteStartup(onNetworkRequest, onSuccess, id, false)
            } else {
                onSuccess(startup, null)
            }
        }
    }

    /**
     * Get Startup from Remote
     * On success calls [onSuccess] with the generated detail and title
     * Otherwise calls [onSuccess] with null
     */
    private suspend fun getRemoteStartup(
        onNetworkRequest: () -> Unit,
        onSuccess: (startup: StartupCategoryList?, title: String?) -> Unit,
        id: Int,
        isEnglish: Boolean
    ) {
        // The whole list is fetched with true as the second argument, and the entry is then picked
        // by id. The result is passed to onSuccess but is not written to the database.
        val apiResponse = apiRepository.getStartupInfo(onNetworkRequest, true)
        val startup = apiResponse?.items?.find { it.id == id }
        if (startup == null) {
            // This runs both when the request returns nothing and when no item has the id.
            onSuccess(null, null)
        } else {
            onSuccess(generateStartupDetail(startup, isEnglish), startup.title)
        }
    }

    /**
     * Builds the detail in memory, without any database access, so it matches the shape returned
     * by startupDao.getCategory.
     */
    private fun generateStartupDetail(startup: Startup, isEnglish: Boolean): StartupCategoryList {
        return StartupCategoryList(
            generateStartup(startup, isEnglish),
            startup.category_ids?.map { generateCategoryInfo(it, isEnglish) }
        )
    }

    /**
     * In the addStartup path, img has already been replaced with the local path from saveImage.
     * From generateStartupDetail it is the value from the response.
     */
    private fun generateStartup(startup: Startup, isEnglish: Boolean): StartupTable {
        return StartupTable(
            startupId = startup.id,
            textEnglish = if (isEnglish) startup.text else "",
            textFrench = if (isEnglish) "" else startup.text,
            link = startup.link,
            image = startup.img
        )
    }

    /**
     * Returns the nullable result from itemRepository unchanged, whereas generateItemHead treats
     * null as false.
     */
    suspend fun isFavorite(id: Int): Boolean? {
        return itemRepository.isFavorite(id, ItemCategories.STARTUP.id)
    }

}
