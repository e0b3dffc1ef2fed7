package com.elvora.grantthornton.ui.custom.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.elvora.grantthornton.R

/**
 * Confirmation dialogs; each reports true when confirmed and false when cancelled.
 */
object AskDialog {
    // The context must be an activity, as a fragment's requireContext() is.
    fun deleteNote(context: Context, onAnswer: (confirmed: Boolean) -> Unit) {
        // Throws ClassCastException for a context that is not an activity, such as the application
        // context.
        val dialog = createDialog(context as Activity, R.layout.dialog_ask)
        // The dialog closes before onAnswer runs; a layout without this id throws here.
        dialog.findViewById<View>(R.id.confirmBtn)!!.setOnClickListener {
            dialog.dismiss()
            onAnswer(true)
        }
        dialog.findViewById<View>(R.id.cancel)!!.setOnClickListener {
            dialog.dismiss()
            onAnswer(false)
        }
    }
}
