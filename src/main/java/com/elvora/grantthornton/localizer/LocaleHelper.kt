package com.elvora.grantthornton.localizer

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the chosen locale to the app's resources and keeps it: the store remembers it across
 * starts, and the application callbacks apply it again after every configuration change.
 */
class LocaleHelper private constructor(private val store: LocaleStore) {

    fun setLocale(context: Context, language: String) {
        // Cleared first: while the flag is set, update() returns early and the new locale would
        // not be applied.
        store.setFollowSystemLocale(false)
        store.persistLocale(Locale.forLanguageTag(language))
        update(context)
    }

    private fun update(context: Context) {
        if (store.isFollowingSystemLocale()) return
        val locale = store.getLocale()
        // Also makes locale-aware formatting without an explicit locale follow the chosen
        // language.
        Locale.setDefault(locale)
        updateResources(context, locale)
        // An activity context has its own resources; the application context is updated too, and
        // only when it is a different object.
        if (context.applicationContext !== context) updateResources(context.applicationContext, locale)
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        /**
         * getInstance() before init() throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: LocaleHelper

        fun getInstance(): LocaleHelper = instance

        /**
         * The default language is used until a locale has been chosen.
         */
        fun init(application: Application, defaultLanguage: String): LocaleHelper {
            instance = LocaleHelper(SharedPrefsLocaleStore(application, Locale.forLanguageTag(defaultLanguage)))
            // A configuration change brings back the system configuration, so the stored locale is
            // applied again on each one.
            application.registerComponentCallbacks(LocaleApplicationCallbacks { instance.update(application) })
            instance.update(application)
            return instance
        }
    }
}
