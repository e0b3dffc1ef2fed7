/*
 * Room query result that fills an ItemHead and a SolutionTable from the columns of the same result
 * row.
 */
package com.elvora.grantthornton.database.model.relationship

import androidx.room.Embedded
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.SolutionTable

data class ItemSolution(
    @Embedded val itemHead: ItemHead?,
    @Embedded var solution: SolutionTable?
)
