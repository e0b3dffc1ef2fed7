package com.elvora.grantthornton.database.model.relationship

import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.item.startup.StartupTable

/**
 * Both fields default to null, so an empty instance can be built and filled in later.
 */
data class StartupCategoryList(
    var startup: StartupTable? = null,
    var categories: List<StartupCategoryInfo>? = null
)
