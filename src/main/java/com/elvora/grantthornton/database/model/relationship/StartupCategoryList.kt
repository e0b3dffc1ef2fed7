/*
 * Room result that loads a StartupTable together with its categories through the
 * StartupCategoryCrossRef junction: the startup's itemId is matched to the junction's startupId,
 * and the junction's id is matched to the category's id.
 */
package com.elvora.grantthornton.database.model.relationship

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryCrossRef
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.item.startup.StartupTable

data class StartupCategoryList(
    @Embedded var startup: StartupTable? = null,
    @Relation(
        parentColumn = "itemId", entityColumn = "id",
        associateBy = Junction(StartupCategoryCrossRef::class, parentColumn = "startupId", entityColumn = "id")
    )
    var categories: List<StartupCategoryInfo>? = null
)
