/*
 * Holds the one RestApi instance built from the backend base URL and keeps the chosen language in
 * preferences, which callers read through defaultLanguage.
 */
package com.elvora.grantthornton.rest.factory

import com.elvora.grantthornton.rest.api.RestApi
import com.pixplicity.easyprefs.library.Prefs

import java.util.Locale

object ApiFactory {
    val APP_BACKEND_BASE_URL = System.getProperty("backend.url") ?: "https://backend.example/api/"
    val LANGUAGE = "Language"

    val mainRestApiService: RestApi = RetrofitFactory.create(APP_BACKEND_BASE_URL)
        .create(RestApi::class.java)

    // Uses the stored language; otherwise the device language if English or French, else English
    val defaultLanguage: String get() {
        var language = Prefs.getString(LANGUAGE, null)
        // The first read stores its result, so later reads return it even after the device
        // language changes; a device set to "de" stores and returns "en".
        if(language == null){
            language = Locale.getDefault().language
            if (language == "en" || language  == "fr") {
                setDefaultLanguage(language)
            } else {
                language = "en"
                setDefaultLanguage(language)
            }
        }
        return language
    }

    fun setDefaultLanguage(lan: String){
        Prefs.putString(LANGUAGE, lan)
    }
}
