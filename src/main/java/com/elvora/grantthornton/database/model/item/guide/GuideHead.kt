package com.elvora.grantthornton.database.model.item.guide

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Parent row for guide sections, with bilingual header and content; GuideSub rows refer to its
 * generated id.
 */
@Entity(tableName = "guide_head_table")
data class GuideHead (
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    val headerTextEnglish : String,
    val headerTextFrench : String,

    val contentEnglish : String,
    val contentFrench : String
        )
