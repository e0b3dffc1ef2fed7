package com.elvora.grantthornton.ui.adapter.guide

import android.graphics.Typeface

/**
 * Colors, fonts and arrow icons for a title in its collapsed and expanded states.
 */
data class ExpandCollapseStyle(
    val titleColorCollapse: Int,
    val titleColorExpanded: Int,
    val titleFontCollapse: Typeface?, //Custom  font family for expand / collapse text
    val titleFontExpanded: Typeface?, //Custom  font family for expand / collapse text
    val arrowExpanded:Int,
    val arrowCollapse:Int
)
