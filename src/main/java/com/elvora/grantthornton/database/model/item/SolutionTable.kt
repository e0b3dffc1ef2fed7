/*
 * Room table of solution items: one link plus English and French header, content and service texts
 * per row.
 */
package com.elvora.grantthornton.database.model.item

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * SQL queries must use the column names, such as idItem, not the property names; inserting with id
 * 0 gets a generated key.
 */
@Entity(tableName = "solution_table")
data class SolutionTable (
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "idItem") val id:Int,
    val link : String,
    @ColumnInfo(name = "EnglishItemHeader") val headerTextEnglish : String,
    @ColumnInfo(name = "FrenchItemHeader") val headerTextFrench : String,
    @ColumnInfo(name = "EnglishItemContent") val descriptionEnglish : String,
    @ColumnInfo(name = "FrenchItemContent") val descriptionFrench : String,
    @ColumnInfo(name = "EnglishItemService") val servicesTextEnglish : String,
    @ColumnInfo(name = "FrenchItemService") val servicesTextFrench : String
)
