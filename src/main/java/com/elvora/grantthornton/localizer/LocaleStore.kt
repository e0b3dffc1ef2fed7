package com.elvora.grantthornton.localizer

import java.util.Locale

interface LocaleStore {

    /**
     * Contract to read & write Locale from & to the Store
     */
    fun getLocale(): Locale

    /**
     * Stores the locale so getLocale returns it later.
     */
    fun persistLocale(locale: Locale)

    /**
     * Whether the system locale is followed instead of the stored one.
     */
    fun isFollowingSystemLocale(): Boolean

    fun setFollowSystemLocale(value: Boolean)

}
