/*
 * Solutions payload: header text, image and intro strings plus a nullable Solution list.
 */
package com.elvora.grantthornton.rest.model.solution

data class SolutionsResponse(val last_update:Int, val success:Boolean, val header_text:String, val header_image:String, val header_intro:String,
                             val items: List<Solution>?) {
}
