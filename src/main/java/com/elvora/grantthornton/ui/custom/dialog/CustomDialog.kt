package com.elvora.grantthornton.ui.custom.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * Shows the layout in a dialog 90% of the screen wide and returns it; callers then find its views
 * and set their listeners.
 */
fun createDialog(activity: Activity, @LayoutRes layout: Int): Dialog = Dialog(activity).apply {
    // Must come before setContentView, which fixes the window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(layout)
    show()
    // Example: a screen 1080 px wide gives a dialog 972 px wide; the height follows the content.
    window?.setLayout((activity.getWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun Activity.getWidth(): Int = resources.displayMetrics.widthPixels
