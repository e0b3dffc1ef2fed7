/*
 * Wraps Retrofit suspend calls so that callers get either the response body or null, never an
 * exception. safeApiCall hands the call to safeApiResult. That method turns a non-success status
 * into an HttpException and sends the body through getBody. getBody passes the body on only while
 * the key's Prefs flag (default true) is set, or when the refresh flag is given. For the known
 * response types, validate compares last_update with the stored per-language value and clears that
 * flag on a match. On any failure, onNetworkRequest runs under the same flag-or-refresh condition.
 */
package com.elvora.grantthornton.rest.repository

import android.util.Log
import com.elvora.grantthornton.rest.model.guide.GuideResponse
import com.elvora.grantthornton.rest.model.guide.UsefulLinkResponse
import com.elvora.grantthornton.rest.model.home.HomeResponse
import com.elvora.grantthornton.rest.model.solution.SolutionsResponse
import com.elvora.grantthornton.rest.model.startup.category.StartupCategoryListResponse
import com.elvora.grantthornton.rest.model.startup.list.StartupListResponse
import com.pixplicity.easyprefs.library.Prefs
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

open class BaseRepository {

    /**
     * isRefresh travels down as isEmpty. A null result can mean an error, a null body, or a body
     * withheld because the key's flag was cleared, and callers cannot tell these apart.
     */
    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>,
        isUpdate: String?,
        onNetworkRequest: () -> Unit,
        isRefresh: Boolean,
        isEnglish:Boolean

    ): T? = when (val result =
        safeApiResult(call = call, keyString = isUpdate, onNetworkRequest, isRefresh,isEnglish)) {
        is Result.Success -> result.data
        is Result.Error -> {
            // The error is logged and turned into null.
            methodLogger("Error Occurred during getting safe Api result::::: ${result.exception.message}")
            null
        }
    }

    private suspend fun <T : Any> safeApiResult(
        call: suspend () -> Response<T>,
        keyString: String?,
        onNetworkRequest: () -> Unit,
        isEmpty: Boolean,
        isEnglish: Boolean

    ): Result<T> {

        return try {
            val response = call.invoke()
            // An error status fails like a broken connection, so the fallback below still runs.
            if (!response.isSuccessful) throw HttpException(response)
            // Example: with keyString "k", Prefs k = false and isEmpty false, the body is dropped
            // and the result is Success(null).
            val body : T? = getBody(response.body(),keyString,isEmpty,isEnglish)
            Result.Success(body)
        } catch (e: Exception) {
            // The callback runs only when the key's data is still flagged for update or a refresh
            // was asked for.
            if (Prefs.getBoolean(keyString,true) || isEmpty ){
                onNetworkRequest()
            }
            // Every Error wraps the original exception as the cause of an IOException.
            Result.Error(IOException(e))
        }
    }
    private fun <T : Any> getBody(body: T?,
                                     keyString: String?,isEmpty: Boolean,isEnglish: Boolean): T? {
       when {
            // With a null key there is no gating, and the body is returned unchanged.
            keyString!=null -> return when {
                Prefs.getBoolean(keyString,true) || isEmpty ->{
                    getBodyState(body,keyString,isEnglish)
                }else -> null
            }
        }
        return body
    }

    private fun <T :Any> getBodyState(body: T?, keyString: String,isEnglish: Boolean): T? {
        // Types not listed here leave the flag untouched. The body itself is returned as it is in
        // every case.
        when(body) {
            is HomeResponse -> validate(body.last_update,keyString,isEnglish)
            is GuideResponse -> validate(body.last_update,keyString,isEnglish)
            is UsefulLinkResponse -> validate(body.last_update,keyString,isEnglish)
            is StartupListResponse -> validate(body.last_update,keyString,isEnglish)
            is StartupCategoryListResponse -> validate(body.last_update,keyString,isEnglish)
            is SolutionsResponse -> validate(body.last_update,keyString,isEnglish)
        }
       return body
    }

    // Clears the key's flag once the stored last update for the language matches the response.
    private fun validate(lastUpdate: Int, keyString: String,isEnglish: Boolean) {
        // Example: if the stored English value is 5 and the response carries 5, the key's flag
        // becomes false. The stored value defaults to 0 when none has been saved.
        if (lastUpdate== Prefs.getInt(if (isEnglish) ApiRepository.LAST_UPDATE_ENGLISH else ApiRepository.LAST_UPDATE_FRENCH,0)){
           Prefs.putBoolean(keyString, false)
        }
    }


     private fun methodLogger(message: Any? = null) {
        // Takes the frame at index 4 of the current stack trace, so the log reports that frame's
        // file, line and method.
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        val fileName = stackTraceElement.fileName
        val lineNumber = stackTraceElement.lineNumber
        val method = stackTraceElement.methodName
        Log.e("Logger", "[ $fileName: $lineNumber: $method() ] _____ $message")
    }
}
