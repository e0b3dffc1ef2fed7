/*
 * Top-level UI helpers: dp conversion, HTML clean-up before text views and web views render it,
 * Coil image loading from a URL or a local path, links opened in a custom tab, timestamp
 * formatting, navigation Bundles, usable screen height, and saving a downloaded file to disk. All
 * HTML helpers go through reformatHtml, so a change there alters TextView, HtmlTextView and
 * WebView output together. saveImage returns a local path, and loadImage reads any string that
 * does not start with "http" as a File.
 */
package com.elvora.grantthornton.ui.manager

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Insets
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowInsets
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import coil.Coil
import coil.request.ImageRequest

import com.elvora.grantthornton.R
import com.elvora.grantthornton.ui.adapter.guide.ExpandCollapseStyle
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlHttpImageGetter
import com.elvora.grantthornton.ui.custom.htmltextview.HtmlTextView
import com.google.android.material.imageview.ShapeableImageView

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The result is truncated toward zero: 1.5f at density 2.0 gives 3, and 0.7f at density 1.0 gives
 * 0.
 */
fun Float.getDp(resources: Resources): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics).toInt()

/**
 * Unlike getDp, this takes an Int and keeps the fractional pixel value.
 */
fun getDP(value: Int, context: Context): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics)

fun AppCompatTextView.addText(item: String) {
    // trim drops leading and trailing whitespace, including the newlines fromHtml appends after
    // block elements. The CSS-colours flag makes inline style colours apply.
    text = Html.fromHtml(item.reformatHtml(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS).trim()
}

/**
 * Applied in order: "#fff" becomes "#ffffff" (longer colours stay), empty non-breaking paragraphs
 * are dropped, and images get a style that fits them to the width.
 */
fun String.reformatHtml() = this.replace(Regex("#fff(?![0-9a-fA-F])"), "#ffffff").replace("<p>&nbsp;</p>", "").replace("<img src=", "<img style=\"max-width: 100%;height:auto;\" src=")

/**
 * The getter is bound to this view, so remote img sources are fetched into it.
 */
fun HtmlTextView.addText(html: String) = setHtml(html.reformatHtml(), HtmlHttpImageGetter(this))


fun AppCompatImageView.loadImage(url: String) {
    val imageLoader = Coil.imageLoader(this.context)
    // The "http" prefix also matches https. The string "http" alone, empty strings and other
    // schemes all fall through to the File branch.
    if (url.length > 4 && url.substring(0, 4) == "http") {
        val request = ImageRequest.Builder(this.context)
            .data(url)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    } else {
        val myFile = File(url)
        val request = ImageRequest.Builder(this.context)
            .data(myFile)
            .target(this)
            .build()
        imageLoader.enqueue(request)
    }
}

/**
 * Only null shows the placeholder. An empty string still goes to loadImage and becomes an empty
 * File path.
 */
fun ShapeableImageView.loadTop(image: String?) = if (image != null) this.loadImage(image) else this.setImageResource(R.drawable.note_background)

/**
 * The parameter holds HTML markup, not an address. Relative links and images resolve against the
 * given base origin.
 */
fun WebView.load(url: String) = loadDataWithBaseURL("https://content.example", url.reformatHtml(), "text/html", "UTF-8", null)


/**
 * Collapsed titles use the bold font and expanded titles the regular one.
 */
fun Context.generateExpandCollapseStyle() = ExpandCollapseStyle(
    titleColorCollapse = ContextCompat.getColor(this, R.color.title_3),
    titleColorExpanded = ContextCompat.getColor(this, R.color.start_color),
    titleFontCollapse = ResourcesCompat.getFont(this, R.font.gt_bold),
    titleFontExpanded = ResourcesCompat.getFont(this, R.font.gt_regular),
    arrowCollapse = R.drawable.menu_expand,
    arrowExpanded = R.drawable.menu_collapsed
)

fun openUrl(url: String, context: Context) {
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(context, Uri.parse(url))
}

fun getDate(): Date {
    // Formatting and parsing with the same millisecond pattern keeps the instant in the default
    // time zone.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH-mm-ss-SSS", Locale.US)
    return dateFormat.parse(dateFormat.format(System.currentTimeMillis()))
}

/**
 * This uses the same pattern as getDate, so its strings parse back with that format.
 */
fun Date.value(): String {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH-mm-ss-SSS", Locale.US)
    return dateFormat.format(this)
}

/**
 * Receivers must read these exact keys. The title is stored under "name".
 */
fun sendData(category: Int, id: Int, image: String, title: String): Bundle {
    return Bundle().apply {
        putInt("category", category)
        putInt("id", id)
        putString("image", image)
        putString("name", title)
    }
}

/**
 * Read it back with parcelable<T>("item").
 */
fun sendData(item: Parcelable): Bundle {
    return Bundle().apply {
        putParcelable("item", item)
    }
}

/**
 * The Boolean overload picks the filled or outline favourite icon.
 */
fun AppCompatImageView.setImageResource(isFavorite: Boolean) =
    this.setImageResource(if (isFavorite) R.drawable.favorite_selected else R.drawable.favorite)

/**
 * Reified T supplies the Class for the API 33 typed overload. Both branches return null when the
 * key is absent.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable<T>(key)
}

fun getHeightScreen(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets: Insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

        // Status and navigation bar insets are removed whether or not the bars are visible.
        windowMetrics.bounds.height() - insets.top - insets.bottom
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}

// Downloads the file at urlString into rootPath; returns the saved path, or an empty string on failure.
fun saveImage(urlString: String, rootPath: String): String {
    var path = ""
    try {
        // Any URL without a slash skips the download and returns "".
        if (urlString.isNotEmpty() && urlString.indexOf('/') != -1) {
            val fileName: String = urlString.substring(urlString.lastIndexOf('/'), urlString.length)
            val url = URL(urlString)
            // This is a blocking network read, so the caller must stay off the Android main
            // thread.
            val inputStream: InputStream = BufferedInputStream(url.openStream())
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var n: Int
            // Each read fills at most 1024 bytes; n is the count actually read, so only that many
            // are copied. The stream is closed even when a read fails.
            inputStream.use {
                while (-1 != inputStream.read(buf).also { n = it }) {
                    byteArrayOutputStream.write(buf, 0, n)
                }
            }
            // The whole body is held in memory before anything is written to disk.
            byteArrayOutputStream.close()

            val response: ByteArray = byteArrayOutputStream.toByteArray()

            val filePath = rootPath + "/" + fileName
            val dir = File(rootPath)
            // mkdir creates only the last directory level, so rootPath's parent must already
            // exist.
            if (!dir.exists()) dir.mkdir()
            FileOutputStream(filePath).use { it.write(response) }

            // path is set only after the write succeeds. Any exception leaves it as "".
            path = filePath
        }
    } catch (e: Exception) {
        Log.e("TAG", "Couldn't save image-> " + e.message)
    }
    return path
}
