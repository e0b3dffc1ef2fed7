package com.elvora.grantthornton.database.repository.guide

import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.guide.UsefulLinks
import com.elvora.grantthornton.rest.repository.ApiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class UsefulLinkRepository(private val apiRepository : ApiRepository, private val guideDao: GuideDao){

    private val apiItem: ApiRepository.ApiItem = ApiRepository.ApiItem.USEFUL_LINKS

    // get all useful links from the local database and remote database,
    // to keep the local one up to date
    suspend fun getUsefulLinks(onNetworkRequest : ()-> Unit): Flow<List<UsefulLinkTable>> {
        val isEnglish = Modules.isEnglishDB()
        // isUsefulLinkEmpty returns the row count, so a nonzero result means links are stored.
        val hasData = guideDao.isUsefulLinkEmpty()  != 0
        // A refresh without filling is requested only when links are stored and no earlier download
        // error is recorded for this language; otherwise the call is made with isFilling true.
        if(hasData && !apiRepository.isDownloadError(apiItem, isEnglish)){
            getRemoteUsefulLinks(onNetworkRequest, false, isEnglish)
        } else{
            getRemoteUsefulLinks(onNetworkRequest, true, isEnglish)
        }
        return guideDao.getUsefulLinks()
    }

    // get useful links from the remote db and insert them in the local db
    private suspend fun getRemoteUsefulLinks(onNetworkRequest: () -> Unit, isFilling: Boolean,
                                             isEnglish: Boolean){
        val response = apiRepository.getUsefulLinks( onNetworkRequest, isFilling)
        response?.items?.let { items -> addItems(items, isEnglish) }
    }

    // insert data into local database
    private suspend fun addItems(items: List<UsefulLinks>, isEnglish: Boolean){
        // The row is replaced, so the other language's stored title is carried over.
        val stored = guideDao.getUsefulInfo().first()
        items.onEach { link ->
            val old = stored.firstOrNull { it.id == link.id }
            val table =
                UsefulLinkTable(link.id,
                    link.link,
                    if(isEnglish)link.title else old?.titleEnglish ?: "",
                    if(!isEnglish)link.title else old?.titleFrench ?: "")

            // An insert returning row id 0 is recorded as a download error for this language,
            // which changes the next call's isFilling value.
            if(guideDao.insertUsefulLink(table) == 0L)
                apiRepository.onDownloadError(apiItem, isEnglish)
        }
    }

}
