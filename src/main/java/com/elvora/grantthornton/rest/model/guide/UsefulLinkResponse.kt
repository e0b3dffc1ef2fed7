/*
 * Groups a success flag, a last_update number and a nullable link list.
 */
package com.elvora.grantthornton.rest.model.guide

data class UsefulLinkResponse(val last_update: Int, val success: Boolean, val items: List<UsefulLinks>?)
