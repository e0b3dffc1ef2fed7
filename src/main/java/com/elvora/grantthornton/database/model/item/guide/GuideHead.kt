/*
 * Room table of top-level guide entries, each with English and French header and content; GuideSub
 * rows refer to these through the headId column.
 */
package com.elvora.grantthornton.database.model.item.guide

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "guidehead_table")
data class GuideHead (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "headId")
    val id: Int,

    @ColumnInfo(name = "headerEnglish") val headerTextEnglish : String,
    @ColumnInfo(name = "headerFrench") val headerTextFrench : String,

    val contentEnglish : String,
    val contentFrench : String
        )
