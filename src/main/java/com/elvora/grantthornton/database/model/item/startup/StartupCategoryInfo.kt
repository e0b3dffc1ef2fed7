package com.elvora.grantthornton.database.model.item.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can pass between Android components; holds both titles, with lang and status as
 * plain strings.
 */
@Parcelize
data class StartupCategoryInfo (
        val id: Int,
        val status: String,
        val uid: String,
        val lang: String,
        val titleEnglish: String,
        val titleFrench: String
        ): Parcelable
