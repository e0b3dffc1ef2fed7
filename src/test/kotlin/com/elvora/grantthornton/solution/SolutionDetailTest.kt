/*
 * Runs Robolectric UI tests of the solution detail screen through MainActivity, against a stub
 * backend that is started once for the class. Each test opens the Solutions tab, taps a grid cell
 * by its title through open, and waits until the detail's description text is filled before it
 * reads the bindings. The first test checks the top bar, the header, the two text blocks, the
 * explore intent, a favorite toggle bound to the solution category, the note screen's arguments
 * and the way back to the list. Throughout, an uncaught-exception handler collects crashes that
 * must stay empty. The second test stores extra solutions and checks how a description is split
 * into a title and a body.
 */
package com.elvora.grantthornton.solution

import android.content.Intent
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.SolutionDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.SolutionTable
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.fragment.solution.SolutionDetailFragment
import com.elvora.grantthornton.ui.fragment.solution.SolutionListFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SolutionDetailTest {
    /**
     * The backend is started once before any test in the class, while Host.stopKoin runs after
     * every test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Host.startBackend() }
    }

    /** What would stop the app: exceptions that reach the main thread. */
    private val crashes = mutableListOf<Throwable>()

    /**
     * The handler set in the first test is removed here, so later tests on the same thread do not
     * keep adding to this instance's list.
     */
    @After
    fun tearDown() {
        Thread.currentThread().uncaughtExceptionHandler = null
        Host.stopKoin()
    }

    /**
     * Clicks the cell whose info text equals title, then waits until the primary navigation
     * fragment is a SolutionDetailFragment with a view and a non-empty description; the assert
     * fails if that never happens, and the final cast throws if the screen has changed since.
     */
    private fun MainActivity.open(list: SolutionListFragment, title: String): SolutionDetailFragment {
        list.cell(title).performClick()
        assertTrue(Host.runUntil { (screen() as? SolutionDetailFragment)?.takeIf { it.view != null }
            ?.binding?.description?.text?.isNotEmpty() == true })
        return screen() as SolutionDetailFragment
    }

    /**
     * Returns the title block, then the body block, each trimmed so leading or trailing whitespace
     * does not affect the comparisons.
     */
    private fun SolutionDetailFragment.shown() = binding.run { listOf(titleDescription.text, description.text) }
        .map { it.toString().trim() }

    @Test
    fun detailShowsItsOwnSolutionAndExploresTogglesAddsNoteAndGoesBack() {
        Host.giveWifi()
        // A guide that shares the solution's id.
        runBlocking { itemDao().insert(ItemHead(id = 1, categoryId = ItemCategories.GUIDE.id, image = "",
            titleEnglish = "<p>Company set-up</p>", titleFrench = "")) }
        val main = startMain()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Three cells come from the stub backend's solutions.
        val detail = main.open(main.openSolutions(3), "Audit")
        // Waiting for the top bar image keeps image loading from changing the screen while the
        // assertions run.
        assertTrue(Host.runUntil { detail.binding.topBar.image.drawable != null })

        assertEquals("Audit", detail.binding.topBar.title.text.toString())
        // Only the start is compared, because the header text goes on past this phrase.
        assertTrue(detail.binding.header.text.startsWith("Statutory audit"))
        assertEquals(listOf("Trust in your figures", "We review your accounts and report to your board."), detail.shown())

        detail.binding.explore.performClick()
        // Robolectric records the intent the activity started; explore must start a view intent
        // for the solution's own address.
        val browse = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://example.com/solutions/audit", browse.dataString)

        detail.binding.topBar.favorite.performClick()
        // Both the stored flag and the icon must change, because the icon follows the database
        // asynchronously.
        assertTrue(Host.runUntil { isFavorite(1) == true &&
            detail.binding.topBar.favorite.iconRes() == R.drawable.favorite_selected })
        // The guide inserted with the same id 1 stays unmarked, so favorites are keyed by id and
        // category together.
        assertEquals(false, isFavorite(1, ItemCategories.GUIDE.id))

        detail.binding.topBar.addNote.performClick()
        Host.runUntil(5) { main.destination() == R.id.noteListFragment }
        val note = main.screen()!!.requireArguments()
        // The note screen receives the stored HTML title, not the plain text shown in the top bar.
        assertEquals(listOf(SOLUTION, 1, "<p>Audit</p>"), listOf(note.getInt("category"), note.getInt("id"), note.getString("name")))
        // The image argument is a path ending in the solution's image file name.
        assertTrue(note.getString("image")!!.endsWith("/solution-1.png"))

        // System back leaves the notes for the detail screen, and the top bar's back button then
        // leaves the detail for the list.
        main.onBackPressedDispatcher.onBackPressed()
        Host.runUntil(5) { (main.screen() as? SolutionDetailFragment)?.view != null }
        (main.screen() as SolutionDetailFragment).binding.topBar.back.performClick()
        Host.runUntil(5) { main.destination() == R.id.solutionListFragment }
        assertEquals(R.id.solutionListFragment, main.destination())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun descriptionSplitsAtItsFirstEmptyParagraph() {
        Host.giveWifi()
        val dao = GlobalContext.get().get<SolutionDao>()
        // Stores an item head and a solution row for id. Only the description varies between
        // calls, and the French slots are left empty.
        fun store(id: Int, title: String, description: String) = runBlocking {
            itemDao().insert(ItemHead(id = id, categoryId = SOLUTION, image = "", titleEnglish = title, titleFrench = ""))
            dao.insertSolution(SolutionTable(id, "https://example.com", "<p>Head</p>", "", description, "", "<p>Services</p>", ""))
        }
        // Has no empty paragraph, so the title is empty and both paragraphs form the body, joined
        // by a blank line.
        store(7, "No separator", "<p>All of it</p><p>Still the body</p>")
        // The empty paragraph comes first, so the title is empty and the body holds only what
        // follows it.
        store(8, "Separator first", "<p>&nbsp;</p><p>Only a body</p>")
        val main = startMain()
        // Five cells: the three from the stub plus the two stored above.
        val list = main.openSolutions(5)

        assertEquals(listOf("", "All of it\n\nStill the body"), main.open(list, "No separator").shown())
        main.onBackPressedDispatcher.onBackPressed()
        // The list is looked up again through solutions(5) after going back, instead of reusing
        // list.
        assertEquals(listOf("", "Only a body"), main.open(main.solutions(5), "Separator first").shown())
        main.onBackPressedDispatcher.onBackPressed()
        // In the stub's Tax description, the text before the first empty paragraph is the title,
        // and the remaining paragraphs form the body, joined by a blank line.
        assertEquals(listOf("Pay what is due, no more", "We prepare your returns and plan ahead.\n\nAsk us before a large purchase."),
            main.open(main.solutions(5), "Tax").shown())
    }
}
