/*
 * Carries category items, which may be null, alongside a success flag and update stamp.
 */
package com.elvora.grantthornton.rest.model.startup.category

data class StartupCategoryListResponse(
    val last_update: Int,
    val success: Boolean,
    val items: List<StartupCategory>?
)
