package com.elvora.grantthornton.ui.custom.htmltextview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.text.Html
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest

/**
 * Gives each html image an empty drawable at once and loads the picture from its url with Coil;
 * once it arrives it fills that drawable, scaled down to the text view's width, and the text is
 * laid out again to show it.
 */
class HtmlHttpImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        // A wrapper lets the loaded picture be swapped in later, since the returned object is what
        // stays in the text.
        val holder = object : DrawableWrapper(ColorDrawable(Color.TRANSPARENT)) {}
        // Zero bounds keep the placeholder from taking any space until the picture arrives.
        holder.setBounds(0, 0, 0, 0)
        val request = ImageRequest.Builder(textView.context)
            .data(source)
            .target { image ->
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // Example: text width 600 and image 1200x800 give 600 wide; before layout (width
                // 0) or for a narrower image the natural width is kept.
                val width = if (maxWidth in 1 until image.intrinsicWidth) maxWidth else image.intrinsicWidth
                // The check keeps images with no intrinsic width from dividing by zero; they keep
                // their natural height.
                val height = if (image.intrinsicWidth > 0) image.intrinsicHeight * width / image.intrinsicWidth else image.intrinsicHeight
                holder.drawable = image
                holder.setBounds(0, 0, width, height)
                // Setting the same text again makes the view lay out the image spans with their
                // new bounds.
                textView.text = textView.text
            }
            .build()
        Coil.imageLoader(textView.context).enqueue(request)
        return holder
    }
}
