/*
 * Fetches the home item list from ApiRepository and caches it as JSON in Prefs, under a key that
 * depends on whether the English database is in use. Non-null items from a response overwrite the
 * cache, and the cache is parsed only when a request returns null after an earlier save.
 */
package com.elvora.grantthornton.database.repository

import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.model.home.HomeItems
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

class HomeRepository(
    private val apiRepository: ApiRepository
) {
    companion object {
        private const val HOME_ITEMS_ENGLISH = "HomeItemsENGLISH"
        private const val HOME_ITEMS_FRENCH = "HomeItemsFRENCH"
    }

    suspend fun getHome(onNetworkRequest: () -> Unit): List<HomeItems>? {
        val cachedItems = Prefs.getString(if (Modules.isEnglishDB()) HOME_ITEMS_ENGLISH else HOME_ITEMS_FRENCH, "")
        // Without cached JSON there is nothing to fall back on, so the request is made with the
        // flag true and a null response returns null.
        return if (cachedItems.isEmpty()) {
            val homeResponse = apiRepository.getHome(onNetworkRequest, true)
            homeResponse?.items.save()
            homeResponse?.items
        } else {
            val homeResponse = apiRepository.getHome(onNetworkRequest, false)
            if (homeResponse != null) {
                homeResponse.items.save()
                homeResponse.items
            } else {
                // Fall back to the cached items
                Gson()
                    .fromJson(cachedItems, Array<HomeItems>::class.java)
                    .toList()
            }

        }
    }

    /**
     * Does nothing when the list is null, so an earlier cache entry is kept.
     */
    private fun List<HomeItems>?.save() {
        this?.let {
            Gson().toJson(it)
                ?.let { json ->
                    Prefs.putString(if (Modules.isEnglishDB()) HOME_ITEMS_ENGLISH else HOME_ITEMS_FRENCH, json)
                }
        }
    }
}
