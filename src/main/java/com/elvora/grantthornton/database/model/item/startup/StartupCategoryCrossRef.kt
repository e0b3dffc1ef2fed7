/*
 * Room join row pairing a startup with a category id; the composite key rejects duplicate pairs.
 */
package com.elvora.grantthornton.database.model.item.startup

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["startupId", "id"])
data class StartupCategoryCrossRef (
    val startupId: Int,
    @ColumnInfo(index = true) val id: Int
)
