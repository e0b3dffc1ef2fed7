/*
 * Groups a success flag, a last_update number and a nullable guide item list.
 */
package com.elvora.grantthornton.rest.model.guide

data class GuideResponse(
    val last_update: Int,
    val success: Boolean,
    val items: List<GuideItems>?)
