/*
 * Room table of dropdown sub-entries under a GuideHead, with English and French header and
 * content.
 */
package com.elvora.grantthornton.database.model.item.guide

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * subGuideId references headId in guidehead_table; deleting a GuideHead also deletes its
 * sub-entries through the cascade.
 */
@Entity(tableName = "guidesub_table",
        foreignKeys = [ForeignKey(
                entity = GuideHead::class,
        parentColumns = ["headId"],
        childColumns = ["subGuideId"],
        onDelete = ForeignKey.CASCADE
        )]
)
/**
 * The headId property is stored in column subGuideId, so queries that filter by parent must use
 * that name.
 */
data class GuideSub(

        @PrimaryKey(autoGenerate = true)
        val subId:Int,

        @ColumnInfo(name = "subGuideId", index = true)
        val headId : Int,

        @ColumnInfo(name = "subHeaderEnglish") val dropdownHeaderEnglish : String,
        @ColumnInfo(name = "subHeaderFrench") val dropdownHeaderFrench : String,

        @ColumnInfo(name = "subContentEnglish") val contentEnglish : String,
        @ColumnInfo(name = "subContentFrench") val contentFrench : String
        )
