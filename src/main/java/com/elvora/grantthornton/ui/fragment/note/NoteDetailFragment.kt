/*
 * Shows one note from the navigation arguments, lets the user edit, save or delete it, and asks
 * for confirmation before leaving with unsaved edits. observe fills the editor with the stored
 * content, and initLayout wires the top bar buttons and a text watcher. Save and delete each
 * collect a view model flow on an IO coroutine, then switch to the main thread to call exit.
 * isConfirm is shared by the watcher, both buttons and onBackPressed: when it is false, the next
 * back press only warns.
 */
package com.elvora.grantthornton.ui.fragment.note

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elvora.grantthornton.R
import com.elvora.grantthornton.databinding.FragmentNoteDetailBinding
import com.elvora.grantthornton.ui.custom.dialog.AskDialog
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.viewModel.note.NoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class NoteDetailFragment : BaseFragment<FragmentNoteDetailBinding>(FragmentNoteDetailBinding::inflate, true) {

    private var lastWarningTime = 0L
    /**
     * True lets a back press leave at once; edits, save and a confirmed delete set it false.
     */
    private var isConfirm = true
    private val viewModel: NoteViewModel by inject()
    private val args: NoteDetailFragmentArgs by navArgs()

    // Starts at -1 so the first text change (loading the stored note) is ignored
    private var counter: Int = -1

    override fun observe() {
        binding.note.note.setText(args.note.content)
    }

    override fun initLayout() = binding.note.run {
        topBar.title.setText(getString(R.string.note))
        topBar.back.setOnClickListener {
            handleOnBackPressed()
        }
        topBar.delete.setOnClickListener {
            AskDialog.deleteNote(requireContext()) {
                if (it) {
                    isConfirm = false
                    CoroutineScope(Dispatchers.IO).launch {
                        deleteNote()
                    }
                }
            }
        }
        // Hidden until the text watcher sees a real edit.
        topBar.save.visibility = View.INVISIBLE
        topBar.save.setOnClickListener {
            isConfirm = false
            CoroutineScope(Dispatchers.IO).launch {
                saveNote(args.note.id, note.text.toString())
            }
        }
        // Captured once, so edits are always compared with the note as it was passed in.
        val noteText = args.note.content
        note.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                counter += 1
                if (counter > 0) {
                    isConfirm = false
                    // Save shows only for non-empty text that differs from the stored note.
                    binding.note.topBar.save.visibility = if (s.toString().isEmpty() || s.toString() == noteText) View.INVISIBLE else View.VISIBLE
                }
            }
        })
    }

    private suspend fun deleteNote() {
        // exit runs on the main thread for each id the flow emits, since it touches navigation and
        // shows a Toast.
        viewModel.delete(args.note).collectLatest { id ->
            withContext(Dispatchers.Main) {
                exit(id)
            }
        }
    }

    private suspend fun saveNote(id: Int, content: String) {
        viewModel.update(id, content).collectLatest { id ->
            withContext(Dispatchers.Main) {
                exit(id)
            }
        }
    }

    private fun exit(id: Int) {
        // Only a positive id counts as success: 0 or below shows the error Toast and keeps the
        // fragment open.
        if (id > 0) findNavController().popBackStack()
        else Toast.makeText(requireContext(), getString(R.string.error_note_detail), Toast.LENGTH_SHORT).show()
    }

    // Unsaved changes require a second back press within two seconds to leave
    override fun onBackPressed() {
        // When the last warning is more than two seconds old, the pending confirmation lapses and
        // this press warns again instead of leaving. lastWarningTime stays 0 until the first warning.
        if (lastWarningTime > 0 && System.currentTimeMillis() - lastWarningTime > 2000) isConfirm = false
        // Example: after an edit, a press at t warns and sets lastWarningTime to t. A press at
        // t+1500 leaves, because 1500 is not above 2000. A press at t+2500 warns again.
        if (isConfirm) findNavController().popBackStack()
        else {
            Toast.makeText(requireContext(), getString(R.string.confirm_note_exit), Toast.LENGTH_SHORT).show()
            isConfirm = true
            lastWarningTime = System.currentTimeMillis()
        }
    }
}
