/*
 * Immutable value for one home entry with id, image, title and subtitle.
 */
package com.elvora.grantthornton.rest.model.home

data class HomeItems(val id:Int, val img: String, val title: String, val sub_title:String) {
}
