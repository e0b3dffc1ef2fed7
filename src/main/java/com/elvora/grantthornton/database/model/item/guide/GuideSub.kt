package com.elvora.grantthornton.database.model.item.guide

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Each GuideSub must point at an existing GuideHead id, and deleting a GuideHead also deletes all
 * of its GuideSub rows through the cascade.
 */
@Entity(tableName = "guide_sub_table",
        foreignKeys = [ForeignKey(
                entity = GuideHead::class,
        parentColumns = ["id"],
        childColumns = ["headId"],
        onDelete = ForeignKey.CASCADE
        )]
)
/**
 * The index on headId keeps lookups by parent fast and avoids Room's warning about an unindexed
 * foreign key column.
 */
data class GuideSub(

        @PrimaryKey(autoGenerate = true)
        val subId:Int,

        @ColumnInfo(index = true)
        val headId : Int,

        val dropdownHeaderEnglish : String,
        val dropdownHeaderFrench : String,

        val contentEnglish : String,
        val contentFrench : String
        )
