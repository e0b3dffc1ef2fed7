/*
 * Room entity for startup_table: one row per startup with English and French text, a link and an
 * image value.
 */
package com.elvora.grantthornton.database.model.item.startup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "startup_table")
data class StartupTable (
    @PrimaryKey @ColumnInfo(name = "itemId") val startupId: Int,
    @ColumnInfo(name = "text_english") val textEnglish: String,
    @ColumnInfo(name = "text_french") val textFrench: String,
    val link: String,
    val image: String
)
