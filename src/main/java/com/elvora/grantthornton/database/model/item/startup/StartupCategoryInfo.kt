/*
 * Room entity for startup_category_info holding a category's status, uid, lang and both titles;
 * @Parcelize lets instances pass through Android Bundles and Intents.
 */
package com.elvora.grantthornton.database.model.item.startup

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "startup_category_info")
data class StartupCategoryInfo (
        @PrimaryKey val id: Int,
        val status: String,
        val uid: String,
        val lang: String,
        val titleEnglish: String,
        val titleFrench: String
        ): Parcelable
