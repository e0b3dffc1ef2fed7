/*
 * Holds one startup category as a numeric id paired with its title.
 */
package com.elvora.grantthornton.rest.model.startup.category

data class StartupCategory(
    val id: Int,
    val title: String
)
