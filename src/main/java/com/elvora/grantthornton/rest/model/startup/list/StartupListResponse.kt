/*
 * Carries startup items, which may be null, plus the header text and link for the list.
 */
package com.elvora.grantthornton.rest.model.startup.list

data class StartupListResponse(
    val last_update: Int,
    val success: Boolean,

    val header_text: String,
    val header_link: String,

    val items: List<Startup>?
)
