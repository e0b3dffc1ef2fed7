/*
 * Holds one link as an id, a link string and a title.
 */
package com.elvora.grantthornton.rest.model.guide

data class UsefulLinks(val id: Int, val link: String, val title: String)
