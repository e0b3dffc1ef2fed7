/*
 * Runs Robolectric end-to-end tests of the Startups tab on the stub backend: the list, a language
 * switch, the category sort sheet and the detail screen. Every test calls openStartups first. It
 * starts MainActivity, sets main, registers a loading observer that records sawLoading, switches
 * tabs and waits for four rows with images. The helpers read the last fragment in the nav host,
 * the startupList rows and the texts of visible rows; rows removed by a filter remain as hidden
 * children. sort drives the category sheet from opening to save or cancel, then waits until the
 * list is on top again.
 */
package com.elvora.grantthornton.startup

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.fragment.note.NoteListFragment
import com.elvora.grantthornton.ui.fragment.startup.StartupDetailFragment
import com.elvora.grantthornton.ui.fragment.startup.StartupListFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.viewModel.startup.StartupViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The three startup jobs as a user runs them: MainActivity, the Startups tab, taps. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    /**
     * Set by openStartups, and every helper that reads it must run after that call.
     */
    private lateinit var main: MainActivity
    /**
     * Each posted check overwrites it, so it holds the result of the latest loading report.
     */
    private var sawLoading = false

    private val errors = mutableListOf<Throwable>()
    /**
     * The handler is captured when the test instance is built and restored in tearDown, since the
     * first test replaces it.
     */
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    @After
    fun tearDown() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        Host.stopKoin()
    }

    /**
     * The last fragment in the nav host's child manager; this is the sort sheet while it is open,
     * and the current screen otherwise.
     */
    private fun top(): Fragment? = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    private fun list() = main.findViewById<RecyclerView>(R.id.startupList)!!

    private fun rows() = (0 until list().childCount).map { list().getChildAt(it) }

    /**
     * Hidden rows are left out, so filtered startups do not appear in the result.
     */
    private fun shownRows(): List<List<String>> = rows().filter { it.visibility == View.VISIBLE }.map { Host.texts(it) }

    private fun openStartups() {
        Host.giveWifi()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The loading state is checked as the screen has it, just after its own observer saw it
        GlobalContext.get().get<StartupViewModel>().isLoading().observeForever { loading -> if (loading) Handler(Looper.getMainLooper()).post {
            // Posting to the main looper runs the check after observers that were notified earlier
            // in the same dispatch.
            sawLoading = main.findViewById<View>(R.id.loadingView)!!.isShown && !main.findViewById<View>(R.id.scrolling)!!.isShown } }
        main.findViewById<BottomNavigationView>(R.id.bottom_menu)!!.selectedItemId = R.id.startups_navigation
        // Waits until there are four rows and each row's image has loaded.
        Host.runUntil { main.findViewById<RecyclerView>(R.id.startupList)?.takeIf { it.childCount == 4 }
            ?.let { rows().all { row -> row.findViewById<ImageView>(R.id.image)!!.drawable != null } } == true }
    }

    /**
     * Name and comma-joined category titles for each row, in the order the list shows them.
     */
    private val all = listOf(listOf("CareLink", "Fintech, Health"), listOf("MedWatt", "Health, Energy"),
        listOf("PayLoop", "Fintech"), listOf("SunGrid", "Energy"))

    @Test
    fun listShowsEveryStartupAndASecondLanguageKeepsTheFirstLanguagesTexts() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors.add(e) }
        openStartups()
        assertTrue("loading view first", sawLoading)
        val header = (top() as StartupListFragment).binding.topBar
        assertEquals("Startups we work with", header.title.text.toString())
        assertEquals(all, shownRows())
        header.joinButton.performClick()
        // The join button starts an intent for the startups' join address.
        assertEquals("https://example.com/startups/join", shadowOf(main).nextStartedActivity.dataString)

        // Leave the tab, switch to French as Settings does, come back: the French download
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_menu)!!
        tabs.selectedItemId = R.id.home_navigation
        // Going to Home removes the list view before the language changes.
        Host.runUntil { main.findViewById<View>(R.id.startupList) == null }
        ApiFactory.setDefaultLanguage("fr")
        tabs.selectedItemId = R.id.startups_navigation
        val french = listOf(listOf("CareLink", "Fintech, Santé"), listOf("MedWatt", "Santé, Énergie"),
            listOf("PayLoop", "Fintech"), listOf("SunGrid", "Énergie"))
        // Coming back after the switch triggers a French download: names stay the same while
        // category titles change.
        Host.runUntil { main.findViewById<View>(R.id.startupList) != null && shownRows() == french }
        assertEquals(french, shownRows())
        val dao = GlobalContext.get().get<StartupDao>()
        runBlocking(Dispatchers.IO) {
            // Four startups and three categories, so the French download updated the existing rows
            // instead of adding new ones.
            assertEquals(listOf(4, 3), listOf(dao.isStartupEmpty(), dao.isStartupCategoryEmpty()))
            // Category counts for startups with ids 1 to 4.
            assertEquals(listOf(1, 2, 1, 2), (1..4).map { dao.getCategory(it)!!.categories!!.size })
            // MedWatt has id 4, and its row now holds both the English and the French texts.
            val medWatt = dao.getCategory(4)!!
            assertEquals(listOf("<p>Backup power for hospitals.</p>", "<p>Alimentation de secours pour hôpitaux.</p>"),
                listOf(medWatt.startup!!.textEnglish, medWatt.startup!!.textFrench))
            assertEquals(listOf("Health" to "Santé", "Energy" to "Énergie"), medWatt.categories!!.map { it.titleEnglish to it.titleFrench })
        }
        assertEquals(listOf<Throwable>(), errors)
        // The second row is MedWatt, and the detail screen must show its name.
        list().getChildAt(1).performClick()
        Host.runUntil { main.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        assertEquals("MedWatt", main.findViewById<TextView>(R.id.name)!!.text.toString())
    }

    /** Opens the sheet, checks its rows (title, marked), taps the given rows and presses [button]. */
    private fun sort(marked: List<String>, tap: List<Int>, button: Int) {
        // Opens the sort sheet.
        main.findViewById<View>(R.id.sortCategory)!!.performClick()
        var rows: RecyclerView? = null
        // Waits for a dialog fragment on top whose category list has three rows, keeping a
        // reference to that list in rows.
        Host.runUntil { (top() as? DialogFragment)?.dialog?.findViewById<RecyclerView>(R.id.categoryList)?.also { rows = it }?.childCount == 3 }
        val views = (0 until 3).map { rows!!.getChildAt(it) }
        // Categories appear in alphabetical order of their English titles.
        assertEquals(listOf("Energy", "Fintech", "Health"), views.map { Host.texts(it).single() })
        // A row counts as marked when its select icon comes from category_selected.
        assertEquals(marked, views.filter { shadowOf(it.findViewById<ImageView>(R.id.select)!!.drawable).createdFromResId ==
                R.drawable.category_selected }.map { Host.texts(it).single() })
        // The tap indexes follow the row order checked above.
        tap.forEach { views[it].findViewById<View>(R.id.select)!!.performClick() }
        (top() as DialogFragment).dialog!!.findViewById<View>(button)!!.performClick()
        // Waits until the sheet is gone and the list is on top again.
        Host.runUntil { top() is StartupListFragment }
    }

    @Test
    fun sortSheetFiltersByChosenCategoriesAndCancelChangesNothing() {
        openStartups()
        // Nothing is marked yet. Index 1 is Fintech, which is then saved.
        sort(listOf(), listOf(1), R.id.save)
        // CareLink and PayLoop are the only startups with Fintech.
        val fintech = listOf(all[0], all[2])
        Host.runUntil(5) { shownRows() == fintech }
        assertEquals(fintech, shownRows())
        // Every hidden row has height 0, so filtered rows leave no gaps in the list.
        assertEquals(listOf(0), rows().filter { it.visibility != View.VISIBLE }.map { it.height }.distinct())
        // Fintech is still marked. Energy is tapped, but Cancel must leave the filter unchanged.
        sort(listOf("Fintech"), listOf(0), R.id.cancel)
        // The condition is always false, so this only lets queued work run for the limit before
        // the list is read.
        Host.runUntil(1) { false }
        assertEquals(fintech, shownRows())
        // Tapping Fintech unmarks it, and saving with nothing marked shows every startup again.
        sort(listOf("Fintech"), listOf(1), R.id.save)
        Host.runUntil(5) { shownRows() == all }
        assertEquals(all, shownRows())
    }

    @Test
    fun detailShowsStartupAndTogglesFavoriteAndOpensItsNotes() {
        openStartups()
        // The first row is CareLink, whose id is 2 according to the note arguments below.
        list().getChildAt(0).performClick()
        // Waits for the description and for both the logo and the image to load.
        Host.runUntil { main.findViewById<TextView>(R.id.description)?.text?.isNotEmpty() == true &&
                listOf(R.id.logo, R.id.image).all { main.findViewById<ImageView>(it)!!.drawable != null } }
        assertEquals(listOf("CareLink", "Fintech, Health", "Appointments and payments for clinics."),
            listOf(R.id.name, R.id.categories, R.id.description).map { main.findViewById<TextView>(it)!!.text.toString() })
        main.findViewById<View>(R.id.openUrl)!!.performClick()
        assertEquals("https://example.com/startups/carelink", shadowOf(main).nextStartedActivity.dataString)

        val heart = main.findViewById<ImageView>(R.id.favorite)!!
        val itemDao = GlobalContext.get().get<ItemDao>()
        // The first click marks the favorite and the second unmarks it. Each time, the icon and
        // the stored flag for id 2 in the startup category are checked.
        for (expected in listOf(true, false)) {
            heart.performClick()
            val icon = if (expected) R.drawable.favorite_selected else R.drawable.favorite
            Host.runUntil { shadowOf(heart.drawable).createdFromResId == icon }
            assertEquals(icon, shadowOf(heart.drawable).createdFromResId)
            assertEquals(expected, runBlocking { itemDao.isFavorite(2, ItemCategories.STARTUP.id) })
        }

        // The note screen receives the startup's id, category, plain name and an image path ending
        // in its image file.
        main.findViewById<View>(R.id.addNote)!!.performClick()
        Host.runUntil { top() is NoteListFragment }
        val args = top()!!.requireArguments()
        assertEquals(listOf(2, ItemCategories.STARTUP.id, "CareLink"), listOf(args.getInt("id"), args.getInt("category"), args.getString("name")))
        assertTrue(args.getString("image")!!.endsWith("startup-2.png"))
        // Back returns to the detail screen, and its back button returns to the full four-row
        // list.
        main.onBackPressedDispatcher.onBackPressed()
        Host.runUntil { top() is StartupDetailFragment && main.findViewById<View>(R.id.back) != null }
        main.findViewById<View>(R.id.back)!!.performClick()
        Host.runUntil { main.findViewById<RecyclerView>(R.id.startupList)?.childCount == 4 }
        assertEquals(all, shownRows())
    }
}
