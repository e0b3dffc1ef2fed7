package com.elvora.grantthornton.ui.fragment.note

import android.os.Bundle
import androidx.navigation.NavArgs
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.ui.manager.parcelable

/**
 * The note opened from the note list, read from the key "note" that
 * NoteListFragmentDirections.actionNoteListFragmentToNoteDetailFragment writes.
 */
data class NoteDetailFragmentArgs(
  val note: NoteItem
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoteDetailFragmentArgs {
      // The class loader is set before any read so the note resolves against this app's classes.
      bundle.setClassLoader(NoteDetailFragmentArgs::class.java.classLoader)
      val __note : NoteItem?
      if (bundle.containsKey("note")) {
        __note = bundle.parcelable("note")
        if (__note == null) {
          throw IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
      }
      // Only reached with a non-null note, which both branches above ensure.
      return NoteDetailFragmentArgs(__note)
    }
  }
}
