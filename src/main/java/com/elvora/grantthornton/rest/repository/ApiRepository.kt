/*
 * Keeps a per-language set of item flags in shared preferences and sends the REST calls for home,
 * guide, useful links, startups, categories and solutions through BaseRepository's safeApiCall.
 * isUpdate polls the home endpoint once per language. When the server's last_update number differs
 * from the stored one, it raises the flag for all six items of that language. Each list getter
 * picks the English or French flag key from Modules.isEnglishDB() and passes it to safeApiCall
 * along with the request. All flag keys come from getItemKey, so the getters, onDownloadError and
 * isDownloadError read and write the same preference entries.
 */
package com.elvora.grantthornton.rest.repository

import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.api.RestApi
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.model.guide.GuideResponse
import com.elvora.grantthornton.rest.model.guide.UsefulLinkResponse
import com.elvora.grantthornton.rest.model.home.HomeResponse
import com.elvora.grantthornton.rest.model.solution.SolutionsResponse
import com.elvora.grantthornton.rest.model.startup.category.StartupCategoryListResponse
import com.elvora.grantthornton.rest.model.startup.list.StartupListResponse
import com.pixplicity.easyprefs.library.Prefs
import java.io.IOException

/**
 * The only field is api; every flag and stamp lives in the global Prefs store, so separate
 * instances see the same values.
 */
class ApiRepository(private val api: RestApi) : BaseRepository() {

    /**
     * Compares the server's version stamp for each language with the stored one. A request that
     * throws IOException, or returns a null body, leaves that language untouched, so the next call
     * retries it. Any other exception propagates out of this method. Example: the stored value is
     * 0 because nothing was saved yet and the server reports 5, so 5 is stored and all six English
     * flags become true; a later call that still sees 5 changes nothing.
     */
    suspend fun isUpdate() {
        val response = try { api.getHome("en").body() } catch (e: IOException) { null }
        if (response != null) {
            val lastUpdate = Prefs.getInt(LAST_UPDATE_ENGLISH,0)
            // The test is inequality, not greater-than, so a lower number from the server also
            // raises the flags.
            if (lastUpdate != response.last_update) {
                Prefs.putInt(LAST_UPDATE_ENGLISH, response.last_update)
                onDownloadError(ApiItem.HOME,true)
                onDownloadError(ApiItem.GUIDE,true)
                onDownloadError(ApiItem.USEFUL_LINKS,true)
                onDownloadError(ApiItem.STARTUP,true)
                onDownloadError(ApiItem.CATEGORY,true)
                onDownloadError(ApiItem.SOLUTION,true)
            }
        }
        // The French check runs after the English one but does not depend on it, so a failed
        // English request does not skip it.
        val frenchResponse = try { api.getHome("fr").body() } catch (e: IOException) { null }
        if (frenchResponse != null) {
            val lastUpdate =  Prefs.getInt(LAST_UPDATE_FRENCH,0)
            if (lastUpdate != frenchResponse.last_update) {
                Prefs.putInt(LAST_UPDATE_FRENCH, frenchResponse.last_update)
                onDownloadError(ApiItem.HOME,false)
                onDownloadError(ApiItem.GUIDE,false)
                onDownloadError(ApiItem.USEFUL_LINKS,false)
                onDownloadError(ApiItem.STARTUP,false)
                onDownloadError(ApiItem.CATEGORY,false)
                onDownloadError(ApiItem.SOLUTION,false)
            }
        }
    }


    //Home
    suspend fun getHome(onNetworkRequest: () -> Unit, isEmpty: Boolean) = Modules.isEnglishDB().let { englishDB ->
        safeApiCall(
            call = { api.getHome(ApiFactory.defaultLanguage) },
            isUpdate = getItemKey(ApiItem.HOME, englishDB),
            onNetworkRequest = onNetworkRequest,
            isRefresh = isEmpty,
            isEnglish = englishDB
        )
    }

    //Guide
    suspend fun getGuide(onNetworkRequest: () -> Unit, isEmpty: Boolean) = Modules.isEnglishDB().let { englishDB ->
        safeApiCall(
            call = { api.getGuide(ApiFactory.defaultLanguage) },
            isUpdate = getItemKey(ApiItem.GUIDE, englishDB),
            onNetworkRequest = onNetworkRequest,
            isRefresh = isEmpty,
            isEnglish = englishDB
        )
    }

    //UsefulLinks
    suspend fun getUsefulLinks(onNetworkRequest: () -> Unit, isEmpty: Boolean) = Modules.isEnglishDB().let { englishDB ->
        safeApiCall(
            call = { api.getUsefulLinks(ApiFactory.defaultLanguage) },
            isUpdate = getItemKey(ApiItem.USEFUL_LINKS, englishDB),
            onNetworkRequest = onNetworkRequest,
            isRefresh = isEmpty,
            isEnglish = englishDB
        )
    }

    //Startup list
    suspend fun getStartup(onNetworkRequest: () -> Unit, isEmpty: Boolean) = Modules.isEnglishDB().let { englishDB ->
        safeApiCall(
            call = { api.getStartupList(ApiFactory.defaultLanguage) },
            isUpdate = getItemKey(ApiItem.STARTUP, englishDB),
            onNetworkRequest = onNetworkRequest,
            isRefresh = isEmpty,
            isEnglish = englishDB
        )
    }

    //Categories list
    suspend fun getStartupCategories(onNetworkRequest: () -> Unit, isEmpty: Boolean) =
        Modules.isEnglishDB().let { englishDB ->
            safeApiCall(
                call = { api.getStartupCategoryList(ApiFactory.defaultLanguage) },
                isUpdate = getItemKey(ApiItem.CATEGORY, englishDB),
                onNetworkRequest = onNetworkRequest,
                isRefresh = isEmpty,
                isEnglish = englishDB
            )
        }

    //Solutions list
    suspend fun getSolutions(onNetworkRequest: () -> Unit, isEmpty: Boolean) =
        Modules.isEnglishDB().let { englishDB ->
            safeApiCall(
                call = { api.getSolutionsList(ApiFactory.defaultLanguage) },
                isUpdate = getItemKey(ApiItem.SOLUTION, englishDB),
                onNetworkRequest = onNetworkRequest,
                isRefresh = isEmpty,
                isEnglish = englishDB
            )
        }

    /**
     * Sets the item's flag to true. This is the only write to the flag keys in this class, and
     * nothing here stores false.
     */
    fun onDownloadError(item: ApiItem, isEnglish: Boolean) {
        Prefs.putBoolean(getItemKey(item, isEnglish), true)
    }

    /**
     * Reads the flag with a default of true, so an item whose key was never written counts as
     * flagged. For example, on a fresh install every item reports true until something stores
     * false under its key.
     */
    fun isDownloadError(item: ApiItem, isEnglish: Boolean): Boolean {
        return Prefs.getBoolean(getItemKey(item, isEnglish), true)
    }


    /**
     * Each entry maps to exactly one English key and one French key in getItemKey.
     */
    enum class ApiItem {
        HOME, GUIDE, STARTUP, CATEGORY, SOLUTION,USEFUL_LINKS
    }

    /**
     * The when is exhaustive over ApiItem, so adding an enum entry without a branch fails to
     * compile. Example: (CATEGORY, false) gives "startup_categories_update_french".
     */
    private fun getItemKey(item: ApiItem, isEnglish: Boolean): String {
        return when (item) {
            ApiItem.HOME -> if (isEnglish) IS_HOME_UPDATE_ENGLISH else IS_HOME_UPDATE_FRENCH
            ApiItem.GUIDE -> if (isEnglish) IS_GUIDE_UPDATE_ENGLISH else IS_GUIDE_UPDATE_FRENCH
            ApiItem.STARTUP -> if (isEnglish) IS_STARTUP_UPDATE_ENGLISH else IS_STARTUP_UPDATE_FRENCH
            ApiItem.CATEGORY -> if (isEnglish) IS_CATEGORIES_UPDATE_ENGLISH else IS_CATEGORIES_UPDATE_FRENCH
            ApiItem.SOLUTION -> if (isEnglish) IS_SOLUTION_UPDATE_ENGLISH else IS_SOLUTION_UPDATE_FRENCH
            ApiItem.USEFUL_LINKS -> if (isEnglish) IS_USEFUL_LINK_UPDATE_ENGLISH else IS_USEFUL_LINK_UPDATE_FRENCH
        }
    }

    /**
     * Unlike the list getters, this method and the two below pass no flag key (isUpdate = null)
     * and always set isRefresh = true. The caller supplies isEnglish instead of it being read from
     * Modules.isEnglishDB(). The request itself still uses ApiFactory.defaultLanguage.
     */
    suspend fun getGuide(id: Int, onNetworkRequest: () -> Unit, isEnglish: Boolean) =
        safeApiCall(
            call = { api.getGuide(ApiFactory.defaultLanguage) },
            isUpdate = null,
            onNetworkRequest = onNetworkRequest,
            isRefresh = true,
            isEnglish = isEnglish
        )

    suspend fun getSolution(onNetworkRequest: () -> Unit, isEnglish: Boolean) =
        safeApiCall(
            call = { api.getSolutionsList(ApiFactory.defaultLanguage) },
            isUpdate = null,
            onNetworkRequest = onNetworkRequest,
            isRefresh = true,
            isEnglish = isEnglish
        )


    suspend fun getStartupInfo(onNetworkRequest: () -> Unit, isEnglish: Boolean) =
        safeApiCall(
            call = { api.getStartupList(ApiFactory.defaultLanguage) },
            isUpdate = null,
            onNetworkRequest = onNetworkRequest,
            isRefresh = true,
            isEnglish = isEnglish
        )

    /**
     * The LAST_UPDATE keys are public and hold the last server stamp seen per language. The flag
     * keys are private, so outside code reaches them only through onDownloadError and
     * isDownloadError.
     */
    companion object {
        //Update
        const val LAST_UPDATE_ENGLISH = "last_update_english"
        const val LAST_UPDATE_FRENCH = "last_update_french"

        // Update
        private const val IS_HOME_UPDATE_ENGLISH = "home_update_english"
        private const val IS_HOME_UPDATE_FRENCH = "home_update_french"

        private const val IS_GUIDE_UPDATE_ENGLISH = "guide_update_english"
        private const val IS_GUIDE_UPDATE_FRENCH = "guide_update_french"

        private const val IS_USEFUL_LINK_UPDATE_ENGLISH = "useful_link_update_english"
        private const val IS_USEFUL_LINK_UPDATE_FRENCH = "useful_link_update_french"

        private const val IS_STARTUP_UPDATE_ENGLISH = "startup_update_english"
        private const val IS_STARTUP_UPDATE_FRENCH = "startup_update_french"

        private const val IS_CATEGORIES_UPDATE_ENGLISH = "startup_categories_update_english"
        private const val IS_CATEGORIES_UPDATE_FRENCH = "startup_categories_update_french"

        private const val IS_SOLUTION_UPDATE_ENGLISH = "solution_update_english"
        private const val IS_SOLUTION_UPDATE_FRENCH = "solution_update_french"
    }


}
