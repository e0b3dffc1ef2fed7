/*
 * Room table of useful links, each holding a link string with English and French titles.
 */
package com.elvora.grantthornton.database.model.item.guide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "usefullink_table")
data class UsefulLinkTable(
    @PrimaryKey(autoGenerate = true) val id:Int,
    val link : String,
    val titleEnglish : String,
    val titleFrench : String
)
