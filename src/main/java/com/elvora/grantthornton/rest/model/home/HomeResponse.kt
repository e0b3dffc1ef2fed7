/*
 * Home payload: integer last_update, a success flag and a nullable HomeItems list.
 */
package com.elvora.grantthornton.rest.model.home

data class HomeResponse(val last_update:Int, val success:Boolean, val items: List<HomeItems>?) {
}
