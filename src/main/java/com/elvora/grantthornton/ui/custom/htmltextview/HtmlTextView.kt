package com.elvora.grantthornton.ui.custom.htmltextview

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows html, with its links clickable and its images taken from the given getter.
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtml(html: String, imageGetter: Html.ImageGetter) {
        // Legacy mode puts two newlines between block elements; with no tag handler, tags Html
        // does not know are skipped.
        text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
        // Without it the link spans show, but taps on them do nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
