/*
 * Keeps the chosen locale as a language tag, plus a follow-system flag, in a private shared
 * preferences file, and falls back to the given default locale while no tag has been written.
 */
package com.elvora.grantthornton.localizer

import android.content.Context
import java.util.Locale

/**
 * LocaleStore kept in the app's own shared preferences file.
 */
class SharedPrefsLocaleStore(context: Context, private val defaultLocale: Locale) : LocaleStore {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getLocale(): Locale =
        prefs.getString(LANGUAGE_KEY, null)?.let { Locale.forLanguageTag(it) } ?: defaultLocale

    /**
     * apply writes asynchronously, but the value reads back at once from memory; for example, a
     * locale for English in the United States is stored as the text en-US.
     */
    override fun persistLocale(locale: Locale) =
        prefs.edit().putString(LANGUAGE_KEY, locale.toLanguageTag()).apply()

    override fun isFollowingSystemLocale(): Boolean = prefs.getBoolean(FOLLOW_SYSTEM_LOCALE_KEY, false)

    override fun setFollowSystemLocale(value: Boolean) =
        prefs.edit().putBoolean(FOLLOW_SYSTEM_LOCALE_KEY, value).apply()

    companion object {
        private const val PREFS_NAME = "locale_store"
        private const val LANGUAGE_KEY = "language"
        private const val FOLLOW_SYSTEM_LOCALE_KEY = "follow_system_locale"
    }
}
