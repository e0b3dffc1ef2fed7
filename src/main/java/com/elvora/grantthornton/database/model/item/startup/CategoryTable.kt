/*
 * Room entity for category_table: one row per category, keyed by a supplied id, holding English
 * and French titles.
 */
package com.elvora.grantthornton.database.model.item.startup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_table")
data class CategoryTable (
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "title_english") val titleEnglish: String,
    @ColumnInfo(name = "title_french") val titleFrench: String
)
