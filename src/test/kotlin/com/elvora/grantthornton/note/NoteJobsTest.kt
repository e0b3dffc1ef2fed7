/*
 * Tests the note screens through Screen: notes listed for an item, every note listed from
 * Settings, and the detail screen's save, delete, back and swipe handling. Notes are put in and
 * read back through the NoteDao from Koin. Their dates are DAY plus whole minutes, so later
 * minutes show first. Each test starts with Screen.start. tearDown stops Koin, then fails the test
 * if Screen recorded a crash from a note, favorite or settings screen.
 */
package com.elvora.grantthornton.note

import android.os.Bundle
import android.view.View
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.model.NoteItem
import com.elvora.grantthornton.ui.adapter.NoteListAdapter
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.manager.sendData
import com.elvora.grantthornton.ui.manager.value
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The notes job: an item's notes, every note from Settings, and a note's screen. */
@RunWith(RobolectricTestRunner::class)
class NoteJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Host.startBackend() }

        /**
         * note() adds minute × 60 000 ms to this instant; for example minute 3 is DAY + 180 000.
         */
        const val DAY = 1_580_472_000_000L // 31/01/2020, midday UTC
    }

    @After
    fun tearDown() {
        Host.stopKoin()
        // Also removes the default handler that Screen.start installed.
        Screen.assertNoCrash()
    }

    /**
     * Read on every use, since Koin is stopped and started again for each test.
     */
    private val dao get() = GlobalContext.get().get<NoteDao>()
    private fun note(itemId: Int, category: Int, content: String, minute: Int) = runBlocking {
        // The item's name and image are built from its id, so item 3's rows read "Item 3".
        dao.insert(NoteItem(0, itemId, category, "Item $itemId", "img$itemId", content, Date(DAY + minute * 60_000L)))
    }
    /**
     * The first emission of the flow is the table as it stands now.
     */
    private fun stored() = runBlocking { dao.getAllNotes().first() }.map { it.content }

    /** Opens the note list from Settings with the arguments an item's add-note button sends. */
    private fun Screen.notes(args: Bundle?) {
        tap(R.id.settings_navigation)
        // The action starts from the Settings destination, so the Settings tab has to be shown
        // before navigating with it.
        nav.navigate(R.id.action_settingsFragment_to_noteListFragment, args)
        idle()
    }
    /** The notes the list holds, in its order (rows below the screen's edge are not laid out). */
    private fun Screen.contents() = (list(R.id.noteList).adapter as? NoteListAdapter)?.let { a -> (0 until a.itemCount).map { a.getNote(it).content } }.orEmpty()
    private fun Screen.open(index: Int) { tap(row(R.id.noteList, index)); assertEquals(R.id.noteDetailFragment, at) }
    private fun Screen.answerDelete(yes: Boolean) {
        tap(R.id.delete)
        // Confirms or cancels in the latest dialog, the one the delete button just opened.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(if (yes) R.id.confirmBtn else R.id.cancel)!!)
    }

    @Test
    fun addNoteOnAnItemSavesItWithTheItemAndListsIt() {
        val s = Screen.start()
        // The note list is opened with category SOLUTION, item 2, image img2 and the name
        // "Solution two", as checked against the saved row below.
        s.notes(sendData(ItemCategories.SOLUTION.id, 2, "img2", "Solution two"))
        assertTrue(s.v<View>(R.id.addNote).isShown)
        s.tap(R.id.addNote)
        assertEquals(R.id.newNoteFragment, s.at)
        // Save stays hidden until there is text to save.
        assertFalse(s.v<View>(R.id.save).isShown)
        s.editor.setText("Call the bank")
        val before = System.currentTimeMillis()
        s.tap(R.id.save)
        s.until { s.at == R.id.noteListFragment && s.list(R.id.noteList).childCount == 1 }
        val saved = runBlocking { dao.getAllNotes().first() }.single()
        assertEquals(listOf(2, ItemCategories.SOLUTION.id, "Solution two", "img2", "Call the bank"),
            listOf(saved.itemId, saved.category, saved.itemName, saved.itemImg, saved.content))
        assertTrue(saved.date.time in before..System.currentTimeMillis())
        // take(10) keeps the dd/MM/yyyy part of value(), for example "31/01/2020".
        assertEquals(listOf(listOf("Call the bank", "Created: " + saved.date.value().take(10))), s.rows(R.id.noteList))
    }

    @Test
    fun settingsListsEveryNoteWithItsItemAndSavesAnEdit() {
        note(1, ItemCategories.GUIDE.id, "Guide note", 1)
        note(3, ItemCategories.STARTUP.id, "Startup note", 2)
        val s = Screen.start()
        s.tap(R.id.settings_navigation)
        s.until { s.v<View>(R.id.note).isShown }
        s.tap(R.id.note)
        s.until { s.list(R.id.noteList).childCount == 2 }
        // The minute-2 startup note comes before the minute-1 guide note, and rows opened from
        // Settings start with the item's name.
        assertEquals(listOf(listOf("Item 3", "Startup note", "Created: 31/01/2020"), listOf("Item 1", "Guide note", "Created: 31/01/2020")),
            s.rows(R.id.noteList))
        assertFalse(s.v<View>(R.id.addNote).isShown)
        // Row 1 is the older guide note.
        s.open(1)
        assertEquals("Guide note", s.editor.text.toString())
        s.editor.setText("Guide note, read")
        s.tap(R.id.save)
        s.until { s.at == R.id.noteListFragment }
        // Sorted, since the stored order is not what is being checked.
        assertEquals(listOf("Guide note, read", "Startup note"), stored().sorted())
    }

    @Test
    fun deleteAsksFirstAndSwipingDeletesTheSwipedNote() {
        // The minutes 0 to 3 give D the latest date, so the list reads D, C, B, A.
        listOf("A", "B", "C", "D").forEachIndexed { i, text -> note(7, 0, text, i) }
        val s = Screen.start()
        s.notes(sendData(0, 7, "img7", "Item 7"))
        s.until { s.contents() == listOf("D", "C", "B", "A") }
        s.open(0)
        // Cancelling keeps the detail screen open and all four notes stored.
        s.answerDelete(false)
        assertEquals(R.id.noteDetailFragment, s.at)
        assertEquals(4, stored().size)
        s.answerDelete(true)
        s.until { s.at == R.id.noteListFragment && s.contents() == listOf("C", "B", "A") }
        // After one deletion the list is a new one; each swipe must still take the row swiped.
        s.swipe(R.id.noteList, 0)
        s.until { s.contents() == listOf("B", "A") }
        s.swipe(R.id.noteList, 0)
        s.until { s.contents() == listOf("A") }
        assertEquals(listOf("A"), stored())
    }

    @Test
    fun listArgumentsChooseWhichNotesShow() {
        note(7, 0, "Seven old", 1)
        note(7, 0, "Seven new", 3)
        note(0, 7, "Ids swapped", 2) // item 0 of category 7: must not show as item 7 of category 0
        note(8, 1, "Eight", 4)
        val s = Screen.start()
        // Ordered newest first: minutes 4, 3, 2, 1.
        val every = listOf("Eight", "Seven new", "Ids swapped", "Seven old")
        fun shows(args: Bundle?, expected: List<String>, add: Boolean) {
            s.notes(args)
            // When nothing should show, there is no change to wait for, so the limit of 1 is
            // waited out before the list is checked.
            if (expected.isEmpty()) Host.runUntil(1) { false } else s.until { s.contents() == expected }
            assertEquals(expected, s.contents())
            assertEquals(add, s.v<View>(R.id.addNote).isShown)
            s.back()
        }
        shows(null, every, false)
        // An id of -1 lists every note, the same as no arguments.
        shows(Bundle().apply { putInt("id", -1) }, every, false)
        shows(sendData(0, 7, "img7", "Item 7"), listOf("Seven new", "Seven old"), true)
        // A known id with category -1 matches no note and hides the add button.
        shows(Bundle().apply { putInt("id", 7); putInt("category", -1) }, emptyList(), false)
    }

    @Test
    fun saveShowsOnlyForChangedTextAndBackWarnsBeforeLeaving() {
        note(1, 0, "Stored", 1)
        val s = Screen.start()
        s.notes(null)
        s.until { s.contents().isNotEmpty() }
        s.open(0)
        fun save() = s.v<View>(R.id.save)
        assertFalse(save().isShown)
        // With nothing changed, back leaves at once without a warning.
        s.back()
        assertEquals(R.id.noteListFragment, s.at)
        s.until { s.contents().isNotEmpty() }
        s.open(0)
        s.editor.setText("Stored!")
        assertTrue(save().isShown)
        s.editor.setText("Stored")
        // Going back to the stored text hides save again, and so does empty text.
        assertFalse(save().isShown)
        s.editor.setText("")
        assertFalse(save().isShown)
        s.back()
        assertEquals(R.id.noteDetailFragment, s.at)
        assertEquals(s.main.getString(R.string.confirm_note_exit), ShadowToast.getTextOfLatestToast())
        Host.runUntil(3) { false } // the warning lapses after two seconds
        // Cleared so the next check sees a new toast, not the first one.
        ShadowToast.reset()
        s.back()
        assertEquals(R.id.noteDetailFragment, s.at)
        assertEquals(s.main.getString(R.string.confirm_note_exit), ShadowToast.getTextOfLatestToast())
        // A second back soon after the warning leaves without saving the edit.
        s.back()
        assertEquals(R.id.noteListFragment, s.at)
        assertEquals(listOf("Stored"), stored())
    }

    @Test
    fun failedSaveOrDeleteKeepsTheNoteAndShowsTheError() {
        note(1, 0, "Gone meanwhile", 1)
        val s = Screen.start()
        s.notes(null)
        s.until { s.contents().isNotEmpty() }
        s.open(0)
        // The note is deleted under the open detail, so both save and delete act on a row that no
        // longer exists.
        runBlocking { dao.delete(dao.getAllNotes().first().single()) }
        s.editor.setText("Edited")
        s.tap(R.id.save)
        val error = s.main.getString(R.string.error_note_detail)
        s.until { ShadowToast.getTextOfLatestToast() == error }
        assertEquals(R.id.noteDetailFragment, s.at)
        ShadowToast.reset()
        s.answerDelete(true)
        s.until { ShadowToast.getTextOfLatestToast() == error }
        assertEquals(R.id.noteDetailFragment, s.at)
    }
}
