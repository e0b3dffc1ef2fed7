/*
 * Keeps guide content in a local database, filled from a REST source, with separate English and
 * French columns. getGuides decides whether to force a full download, then saves each downloaded
 * item as an ItemHead through itemRepository and as GuideHead and GuideSub rows through guideDao,
 * and returns the stored guide list as a Flow. getGuide reads one guide from the database when its
 * current-language text is present; otherwise it builds a GuideDetail from a remote call without
 * saving it. Failed saves are recorded through apiRepository.onDownloadError under the GUIDE key
 * and the current language, and getGuides reads that flag on later calls.
 */
package com.elvora.grantthornton.database.repository.guide

import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.database.model.relationship.GuideDetail
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.guide.GuideItems
import com.elvora.grantthornton.rest.model.guide.GuideResponse
import com.elvora.grantthornton.rest.model.guide.GuideSubArticles
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.ItemCategories
import kotlinx.coroutines.flow.Flow

class GuideRepository(private val apiRepository: ApiRepository, private val itemRepository: ItemRepository, private val guideDao: GuideDao) {

    /**
     * Every error check and error mark in this class uses this key, so all guide downloads share
     * one error flag per language.
     */
    private val apiItem = ApiRepository.ApiItem.GUIDE

    suspend fun getGuides(onNetworkRequest: () -> Unit): Flow<List<ItemHead>> {
        val isEnglish = Modules.isEnglishDB()
        // If either DAO check returns 0, the remote call runs with its flag set to true. Otherwise
        // the flag is true only when no guide items are stored or an earlier download in this
        // language was marked as failed.
        if (guideDao.isGuideSubEmpty() == 0 || guideDao.isGuideHeadEmpty() == 0) {
            getRemoteGuides(onNetworkRequest, true, isEnglish)
        } else {
            /**Check if Items are in DB*/
            val isEmpty = itemRepository.isEmpty(ItemCategories.GUIDE.id)
            if(isEmpty || apiRepository.isDownloadError(apiItem, isEnglish)){
                /**Remote Download Items*/
                getRemoteGuides(onNetworkRequest, true, isEnglish)
            } else{
                // A remote call is still made here, with the flag false; apiRepository.getGuide
                // decides what the flag changes.
                getRemoteGuides(onNetworkRequest, false, isEnglish)
            }
        }
        // Returned whatever the download did, so callers see the stored rows, including any rows
        // just written.
        return itemRepository.getItems(ItemCategories.GUIDE.id)
    }

    private suspend fun getRemoteGuides(
        onNetworkRequest: () -> Unit,
        isEmpty: Boolean,
        isEnglish: Boolean
    ) {
        val response: GuideResponse? = apiRepository.getGuide(onNetworkRequest, isEmpty)
        // A null response or null item list skips saving and marks no error.
        response?.items?.apply {
            addItems(this, isEnglish, onNetworkRequest)
        }
    }

    suspend fun getGuide(id: Int, onNetworkRequest: () -> Unit, onSuccess: (GuideDetail?, String?) -> Unit) {
        val item = guideDao.getGuideInfo(id)
        val isEnglish = Modules.isEnglishDB()
        // The language decides which pair of columns must be non-empty before the local row is
        // used.
        if(isEnglish){
            // A guide counts as missing when either its content or its header text is empty in the
            // current language; a null row is treated the same.
            if(( item?.head?.contentEnglish ?: "").isEmpty() || ( item?.head?.headerTextEnglish ?: "" ).isEmpty()){
                //Download Remote
                getGuideRemote(id,onNetworkRequest, isEnglish, onSuccess)
            } else {
                //Load from local database
                onSuccess.invoke(guideDao.getGuideInfo(id), null)
            }
        } else {
            // Same check as the English branch, using the French columns.
            if(( item?.head?.contentFrench ?: "").isEmpty() || ( item?.head?.headerTextFrench ?: "" ).isEmpty()){
                //Download Remote
                getGuideRemote(id,onNetworkRequest, isEnglish, onSuccess)
            } else {
                //Load from local database
                onSuccess.invoke(guideDao.getGuideInfo(id), null)
            }
        }
    }

    /**
     * Results are passed to onSuccess but not written to the database. A null response means
     * onSuccess is never called, and an id missing from the returned items gives onSuccess(null,
     * null).
     */
    private suspend fun getGuideRemote(id: Int, onNetworkRequest: () -> Unit, isEnglish: Boolean, onSuccess: (GuideDetail?, String?) -> Unit) {
        val response = apiRepository.getGuide(id, onNetworkRequest, isEnglish)
        response?.apply {
            val item = response.items?.firstOrNull { it.id == id }
            onSuccess.invoke(
                item?.let {
                    GuideDetail(generateHeadGuide(it, isEnglish), getSub(it, isEnglish))
                }, item?.title
            )
        }
    }

    /**
     * Returns null when the guide has no sub-articles, so GuideDetail then gets null subs.
     */
    private fun getSub(guide: GuideItems, isEnglish: Boolean) = guide.subArticles?.map {
        generateSub(guide.id, it, isEnglish)
    }

    /**
     * Stops at the first item that itemRepository refuses. For example, with 5 items and a failure
     * on the third, items 1 and 2 are fully saved, the error is marked, onNetworkRequest runs and
     * items 3 to 5 are skipped.
     */
    private suspend fun addItems(items: List<GuideItems>, isEnglish: Boolean, onNetworkRequest: () -> Unit) {
        items.forEach { item ->
            val generated = generateItemHead(item, isEnglish)
            itemRepository.addItem(generated, isEnglish).also {
                if (it) addGuideHead(item, isEnglish)
                else {
                    apiRepository.onDownloadError(apiItem, isEnglish)
                    onNetworkRequest.invoke()
                    return
                }
            }
        }
    }

    private suspend fun addGuideHead(guide: GuideItems, isEnglish: Boolean) {
        // A count of 0 inserts a new row with the other language left blank. An existing row only
        // has its current-language columns updated, so text already saved in the other language is
        // kept.
        val wasAdded = if (guideDao.getGuideHead(guide.id) == 0) {
            guideDao.insertHead(generateHeadGuide(guide, isEnglish)) != 0L
        } else {
            if (!isEnglish) {
                guideDao.updateGuideHeadFrench(guide.id,
                    guide.header_text,
                    guide.content
                ) != 0
            } else {
                guideDao.updateGuideHeadEnglish(guide.id,
                    guide.header_text,
                    guide.content
                ) != 0
            }
        }
        // Sub-articles are saved only after the head is saved. A guide whose subArticles is null
        // is also marked as a download error, even if its head was saved.
        if (wasAdded && guide.subArticles != null){
            addSub(guide.id, guide.subArticles, isEnglish)
        }
        else {
            apiRepository.onDownloadError(apiItem, isEnglish)
        }
    }

    private suspend fun addSub(headId: Int, subArticles: List<GuideSubArticles>, isEnglish: Boolean) {
        subArticles.forEach {
            // A failed sub-article marks the error but does not stop the loop, so later
            // sub-articles are still saved.
            val wasAdded = if (guideDao.getGuideSub(it.id) != 0) {
                if (isEnglish) {
                    guideDao.updateGuideSubEnglish(it.id, it.dropdown_header, it.content) != 0
                } else {
                    guideDao.updateGuideSubFrench(it.id, it.dropdown_header, it.content) != 0
                }
            } else {
                guideDao.insertSub(generateSub(headId, it, isEnglish)) != 0L
            }
            if(!wasAdded){
                apiRepository.onDownloadError(apiItem, isEnglish)
            }
        }
    }

    /**
     * The current language fills its header and content columns and the other language gets empty
     * strings, in the same layout as generateHeadGuide.
     */
    private fun generateSub(headId: Int, subArticle: GuideSubArticles, isEnglish: Boolean) = GuideSub(
        subArticle.id,
        headId,
        if (isEnglish) {
            subArticle.dropdown_header
        } else {
            ""
        },
        if (isEnglish) {
            ""
        } else {
            subArticle.dropdown_header
        },
        if (isEnglish) {
            subArticle.content
        } else {
            ""
        },
        if (isEnglish) "" else subArticle.content
    )

    /**
     * Reads the stored favourite state before building the row, so saving the item again keeps a
     * user's favourite; a null result counts as not favourite.
     */
    private suspend fun generateItemHead(item: GuideItems, isEnglish: Boolean) = ItemHead(
        0,
        item.id, ItemCategories.GUIDE.id, item.img,
        if (isEnglish) {
            item.title
        } else {
            ""
        },
        if (isEnglish) {
            ""
        } else {
            item.title
        },
        itemRepository.isFavorite(item.id, ItemCategories.GUIDE.id) ?: false
    )

    /**
     * The empty strings left in the other language's columns make getGuide treat that language as
     * missing and fetch it remotely.
     */
    private fun generateHeadGuide(guide: GuideItems, isEnglish: Boolean) = GuideHead(
        guide.id, if (isEnglish) {
            guide.header_text
        } else {
            ""
        }, if (isEnglish) {
            ""
        } else {
            guide.header_text
        }, if (isEnglish) {
            guide.content
        } else {
            ""
        }, if (isEnglish) "" else guide.content
    )

    suspend fun setFavorite(item: ItemHead) {
        itemRepository.setFavorite(item)
    }

    /**
     * The lookup is limited to the guide category, so the same id in another category is tracked
     * separately.
     */
    suspend fun isFavorite(id: Int) = itemRepository.isFavorite(id, ItemCategories.GUIDE.id)
}
