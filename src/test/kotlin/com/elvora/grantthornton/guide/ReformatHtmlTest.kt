package com.elvora.grantthornton.guide

import com.elvora.grantthornton.ui.manager.reformatHtml
import org.junit.Assert.assertEquals
import org.junit.Test

class ReformatHtmlTest {
    @Test
    fun widensShortWhiteDropsEmptyParagraphsAndFitsImages() {
        // #fff is widened, the &nbsp; paragraph is dropped, and the image gets a width cap.
        assertEquals("<p style=\"color:#ffffff\">a</p><img style=\"max-width: 100%;height:auto;\" src=\"x.png\">",
            "<p style=\"color:#fff\">a</p><p>&nbsp;</p><img src=\"x.png\">".reformatHtml())
        // Six-digit colours, white or starting with three f's, stay as they are.
        assertEquals("color:#ffffff;background:#fff8e1", "color:#ffffff;background:#fff8e1".reformatHtml())
    }
}
