package com.elvora.grantthornton.database.model.item

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one solution entry, with every text stored in English and French pairs; an id of 0
 * lets Room generate the key on insert.
 */
@Entity(tableName = "solution_table")
data class SolutionTable (
    @PrimaryKey(autoGenerate = true) val id:Int,
    val link : String,
    val headerTextEnglish : String,
    val headerTextFrench : String,
    val descriptionEnglish : String,
    val descriptionFrench : String,
    val servicesTextEnglish : String,
    val servicesTextFrench : String
)
