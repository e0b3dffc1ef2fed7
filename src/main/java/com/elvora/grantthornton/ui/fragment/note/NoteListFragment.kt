/*
 * Shows notes in a RecyclerView, either all notes or only those matching an id and category passed
 * in the arguments. From the list, a note can be opened, swiped away to delete it, or a new one
 * added. observe() picks the data source from the arguments and hands each emitted list to
 * addList. addList builds a fresh adapter and swipe handler every time. The add button's
 * visibility and its navigation read the same "id" and "category" argument keys.
 */
package com.elvora.grantthornton.ui.fragment.note

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.databinding.FragmentNoteListBinding
import com.elvora.grantthornton.ui.adapter.NoteListAdapter
import com.elvora.grantthornton.ui.manager.BaseFragment
import com.elvora.grantthornton.ui.manager.SwipeListener
import com.elvora.grantthornton.ui.viewModel.note.NoteListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoteListFragment : BaseFragment<FragmentNoteListBinding>(FragmentNoteListBinding::inflate) {
    private val viewModel by viewModel<NoteListViewModel>()
    /**
     * Kept between calls to addList so the helper tied to the previous adapter can be detached
     * before a new one is attached.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun initLayout() {
        binding.topBar.back.setOnClickListener { handleOnBackPressed() }

        // The add button shows only when arguments exist and neither "id" nor "category" is -1.
        // For example, id 5 with category 2 shows it, while id 5 with category -1 hides it.
        binding.addNote.visibility = if (arguments != null && requireArguments().getInt("id") != -1 && requireArguments().getInt("category") != -1)
            View.VISIBLE
        else
            View.GONE

        binding.addNote.setOnClickListener {
            findNavController().navigate(
                NoteListFragmentDirections.actionNoteListFragmentToNewNoteFragment(
                    requireArguments().getString("name").toString(),
                    requireArguments().getString("image").toString(),
                    requireArguments().getInt("category"),
                    requireArguments().getInt("id")
                )
            )
        }
    }

    private fun addList(
        notes: List<NoteItem>,
        hasId: Boolean
    ) {
        // Tapping a note opens its detail screen. hasId tells the adapter whether the list was
        // filtered by id.
        val adapter = NoteListAdapter(notes, getString(R.string.created), hasId) { note ->
            findNavController().navigate(
                NoteListFragmentDirections.actionNoteListFragmentToNoteDetailFragment(
                    note
                )
            )
        }

        binding.noteList.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Swiping an item deletes the note at that position
        val swipeHelper = SwipeListener(requireContext(), adapter) { position ->
            viewModel.delete(adapter.getNote(position))
        }

        // Positions from a swipe are looked up in this adapter's list, so the previous list's
        // handler is detached first.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(swipeHelper)
        itemTouchHelper?.attachToRecyclerView(binding.noteList)
    }

    override fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // With no arguments or an id of -1, all notes are shown with hasId false. Otherwise
            // notes are filtered only when category is not -1. If category is -1, nothing is
            // collected and no list is set.
            if (arguments == null || arguments?.getInt("id") == -1)
                viewModel.getAllNotes().collectLatest {
                    addList(it, false)
                }
            else {
                if (arguments?.getInt("category") != -1)
                    viewModel.getNotesByItem(requireArguments().getInt("id"), requireArguments().getInt("category")).collectLatest {
                        addList(it, true)
                    }
            }
        }
    }

    /**
     * Left empty, so this override does nothing.
     */
    override fun onBackPressed() {

    }
}
