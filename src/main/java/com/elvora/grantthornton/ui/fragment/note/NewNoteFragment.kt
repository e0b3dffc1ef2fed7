package com.elvora.grantthornton.ui.fragment.note

import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.databinding.FragmentNewNoteBinding
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.getDate
import com.elvora.grantthornton.ui.viewModel.note.NoteNewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

/**
 * Writes a new note on the item whose name, image, category and id come in the arguments, then
 * goes back to the note list.
 */
class NewNoteFragment : BaseFragment<FragmentNewNoteBinding>(FragmentNewNoteBinding::inflate) {

    private val viewModel: NoteNewViewModel by inject()

    /**
     * Inside run, note is the text field of the nested note binding.
     */
    override fun initLayout() = binding.note.run {
        topBar.title.setText(getString(R.string.new_note))
        topBar.back.setOnClickListener {
            handleOnBackPressed()
        }
        // A new note has nothing to delete.
        topBar.delete.visibility = View.GONE
        // Save shows only while there is text to save.
        topBar.save.visibility = View.INVISIBLE
        note.doAfterTextChanged {
            topBar.save.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        topBar.save.setOnClickListener {
            // Read on the main thread, before the save moves to an IO thread.
            val content = note.text.toString()
            CoroutineScope(Dispatchers.IO).launch {
                saveNote(content)
            }
        }
    }

    private suspend fun saveNote(content: String) {
        val args = requireArguments()
        // A missing id or category reads as 0, and a missing name or image is stored as an empty
        // string.
        val noteItem = NoteItem(
            0,
            args.getInt("id"),
            args.getInt("category"),
            args.getString("name") ?: "",
            args.getString("image") ?: "",
            content,
            getDate()
        )
        // collectLatest cancels the handling of an id when a newer one is emitted.
        viewModel.insert(noteItem).collectLatest { id ->
            withContext(Dispatchers.Main) {
                // Room returns the new row id, so only a positive one means the note was stored.
                if (id > 0) findNavController().popBackStack()
                else Toast.makeText(requireContext(), getString(R.string.error_note_detail), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Nothing is observed; the screen only writes.
     */
    override fun observe() {}

    /**
     * Never called here, since handlesBackPress keeps its default of false.
     */
    override fun onBackPressed() {}
}
