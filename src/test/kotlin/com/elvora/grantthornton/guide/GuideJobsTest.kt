/*
 * Drives the Guide tab through MainActivity under Robolectric against the stub backend. It covers
 * the guide grid, a guide's detail with expandable sub-articles, the useful-links list, and a back
 * press while a guide is loading. Tests reach the grid through openGuideList. The helpers screen,
 * find and row then look views up on whichever fragment the nav host shows now. Host.runUntil
 * waits on work from other threads, while idle and runOneTask run only what is queued on the main
 * looper.
 */
package com.elvora.grantthornton.guide

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.viewModel.BaseViewModel
import com.elvora.grantthornton.home.recordCrashes
import com.elvora.grantthornton.ui.viewModel.guide.GuideDetailViewModel
import com.elvora.grantthornton.ui.viewModel.guide.GuideViewModel
import com.elvora.grantthornton.ui.viewModel.guide.UsefulLinkViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The three jobs of the Guide tab, run as a user would in MainActivity against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class GuideJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    /**
     * Set by openGuideList; every view helper below reads it.
     */
    private lateinit var main: MainActivity
    private fun nav() = main.findNavController(R.id.nav_host_fragment_activity_main)
    /**
     * Looked up again on each call, since every navigation replaces the primary fragment and its
     * view.
     */
    private fun screen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * Throws at once when the id is missing instead of returning null.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> find(id: Int): T = screen().v(id)
    /**
     * Null until the list has laid out a holder for position i, which is why waits poll it.
     */
    private fun row(list: Int, i: Int) = find<RecyclerView>(list).findViewHolderForAdapterPosition(i)?.itemView
    /**
     * Compares icons by the resource id Robolectric records for the drawable, not by pixels.
     */
    private fun res(v: View) = shadowOf((v as ImageView).drawable).createdFromResId
    /**
     * Runs only main-looper tasks already due; work on other threads needs Host.runUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The loading states the screen's view model hands to its observers from now on. */
    private inline fun <reified M : BaseViewModel> loading() = mutableListOf<Boolean>().also { seen ->
        GlobalContext.get().get<M>().isLoading().observeForever { seen += it }
    }

    /** Starts MainActivity, opens the Guide tab and waits for its grid of two guides. */
    private fun openGuideList() {
        // Given before the activity is built, so the app's first requests see an active network.
        Host.giveWifi()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_menu)!!.selectedItemId = R.id.guide_navigation
        // Row 1 existing means both guides have been bound; after runUntil's default 20 seconds it
        // returns false and the assert fails.
        assertTrue(Host.runUntil { row(R.id.guideList, 1) != null })
    }

    @Test
    fun guideList() {
        // Observed before the activity starts so the first true is caught; [true, false] then
        // means exactly one load, started and finished.
        val loading = loading<GuideViewModel>()
        openGuideList()
        assertEquals(listOf(true, false), loading)
        assertEquals(false, find<View>(R.id.loadingView).isShown)
        assertEquals(listOf("Business guide", "Useful links", "Company set-up", "Tax system"), Host.texts(screen()))
        assertEquals(R.drawable.guide_image, res(find<View>(R.id.topBar).v(R.id.image)))
        assertEquals(2, (find<RecyclerView>(R.id.guideList).layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("guide-1.png", "guide-2.png"), File(main.filesDir, "images").list()!!.sorted())
        // The grid image is set later than its row, hence a second wait.
        assertTrue(Host.runUntil { row(R.id.guideList, 0)!!.v<ImageView>(R.id.image).drawable != null })
        assertEquals(3, runBlocking { GlobalContext.get().get<GuideDao>().getGuideInfo(2)!!.sub!!.size })

        row(R.id.guideList, 0)!!.v<View>(R.id.favoriteButton).performClick()
        // Both the stored favourite flag and the button's selected icon must change, and the Room
        // write happens off the main thread.
        assertTrue(Host.runUntil {
            runBlocking { GlobalContext.get().get<ItemDao>().isFavorite(1, 0) } == true &&
                res(row(R.id.guideList, 0)!!.v(R.id.favoriteButton)) == R.drawable.favorite_selected
        })

        row(R.id.guideList, 1)!!.performClick()
        // Navigation commits on the main looper, so it runs before the destination is read.
        idle()
        assertEquals(R.id.guideDetailFragment, nav().currentDestination!!.id)
        main.onBackPressedDispatcher.onBackPressed()
        // Back rebuilds the grid's view, so its rows are awaited before exploreButton is found on
        // the new view.
        Host.runUntil { row(R.id.guideList, 1) != null }
        find<View>(R.id.exploreButton).performClick()
        idle()
        assertEquals(R.id.usefulLinkFragment, nav().currentDestination!!.id)
    }

    @Test
    fun guideDetail() {
        openGuideList()
        row(R.id.guideList, 0)!!.performClick()
        // Guide 1 has two sub-articles, so a holder at position 1 means the whole list is bound.
        val detailShown = { screen().findViewById<RecyclerView>(R.id.itemsList)?.findViewHolderForAdapterPosition(1) != null }
        assertTrue(Host.runUntil(done = detailShown))
        assertTrue(Host.runUntil { find<View>(R.id.topBar).v<ImageView>(R.id.image).drawable != null })
        assertEquals(listOf("Setting up a company", "Company set-up",
            "The main steps to register a company.\n\nPlan about four weeks.", "Legal forms", "Registration"), Host.texts(screen()))

        find<View>(R.id.favorite).performClick()
        assertTrue(Host.runUntil {
            runBlocking { GlobalContext.get().get<ItemDao>().isFavorite(1, 0) } == true && res(find(R.id.favorite)) == R.drawable.favorite_selected
        })

        find<View>(R.id.addNote).performClick()
        idle()
        assertEquals(R.id.noteListFragment, nav().currentDestination!!.id)
        val args = nav().currentBackStackEntry!!.arguments!!
        // The note list gets category 0, the guide's id, the image path exactly as the app builds
        // it, and the stored HTML name.
        assertEquals(listOf(0, 1, main.filesDir.path + "/images//guide-1.png", "<p>Company set-up</p>"),
            listOf(args.getInt("category"), args.getInt("id"), args.getString("image"), args.getString("name")))
        main.onBackPressedDispatcher.onBackPressed()
        // The detail is built again on return, so it is awaited anew.
        assertTrue(Host.runUntil(done = detailShown))
        find<View>(R.id.back).performClick()
        // No idle is needed: the detail's back button pops the stack synchronously.
        assertEquals(R.id.guideFragment, nav().currentDestination!!.id)
    }

    /** Runs the main looper's tasks one at a time: true when it comes to rest within [max] of them. */
    private fun settles(max: Int = 500): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        // Stops at the first idle check; if max tasks run and work remains, it returns false,
        // which catches posts that never end.
        repeat(max) { if (looper.isIdle) return true else looper.runOneTask() }
        return looper.isIdle
    }

    /** The guide's text starts below the header card that lies over the top of the detail. */
    private fun contentBelowCard(): Boolean {
        // Index 1 of getLocationInWindow's pair is the view's top y in the window.
        fun top(id: Int) = IntArray(2).also { find<View>(id).getLocationInWindow(it) }[1]
        // Equality counts as below, so the card's bottom edge may touch the description's top.
        return top(R.id.headerRoot) + find<View>(R.id.headerRoot).height <= top(R.id.description)
    }

    @Test
    fun subArticlesExpandAndCollapse() {
        openGuideList()
        row(R.id.guideList, 1)!!.performClick()
        // Guide 2 has three sub-articles, so position 2 is the last row.
        assertTrue(Host.runUntil { screen().findViewById<RecyclerView>(R.id.itemsList)?.findViewHolderForAdapterPosition(2) != null })
        // Layout and expand work is posted to the main looper; positions are compared only after
        // it rests.
        assertTrue(settles())
        assertTrue(contentBelowCard())

        // Each sub-article opens and closes on a tap of its bar, with the style's colours, fonts and arrows.
        for (i in 0..2) {
            // The same holder is expected to change in place on each tap, because sub, title and
            // state() keep pointing at it.
            val sub = row(R.id.itemsList, i)!!
            val title = sub.v<TextView>(R.id.title)
            fun state() = listOf(sub.v<View>(R.id.web).isShown, title.currentTextColor, res(sub.v(R.id.menu)))
            // The open state must use another typeface, and closing must restore this exact one.
            val collapsedFont = title.typeface
            assertEquals(listOf(false, ContextCompat.getColor(main, R.color.title_3), R.drawable.menu_expand), state())
            sub.v<View>(R.id.topBar).performClick()
            assertTrue(settles())
            assertEquals(listOf(true, ContextCompat.getColor(main, R.color.start_color), R.drawable.menu_collapsed), state())
            assertNotEquals(collapsedFont, title.typeface)
            assertTrue(sub.v<View>(R.id.web).height > 0 && contentBelowCard())
            sub.v<View>(R.id.topBar).performClick()
            assertTrue(settles())
            assertEquals(listOf(false, ContextCompat.getColor(main, R.color.title_3), R.drawable.menu_expand), state())
            assertEquals(collapsedFont, title.typeface)
        }
        // A row keeps its state when its holder is bound again, as after scrolling away and back.
        row(R.id.itemsList, 1)!!.v<View>(R.id.topBar).performClick()
        // Rebinding every holder must restore each row's state rather than reset it; only row 1
        // was left open.
        find<RecyclerView>(R.id.itemsList).adapter!!.notifyDataSetChanged()
        assertTrue(settles())
        assertEquals(listOf(false, true, false), (0..2).map { row(R.id.itemsList, it)!!.v<View>(R.id.web).isShown })
    }

    @Test
    fun backBeforeTheGuideArrivesLeavesTheAppRunning() {
        // Filled by recordCrashes; the test ends by requiring it to be empty.
        val crashes = recordCrashes()
        openGuideList()
        var asked = false
        // Any loading state reaching the screen means it has asked for its guide.
        GlobalContext.get().get<GuideDetailViewModel>().isLoading().observeForever { asked = true }
        // The observer is attached first, so the detail's first loading state sets asked.
        row(R.id.guideList, 0)!!.performClick()
        // The detail opens and asks for its guide; the guide arrives while the user presses back,
        // and back is handled first.
        while (!asked) shadowOf(Looper.getMainLooper()).runOneTask()
        // Lets the guide request finish off the main thread; its reply then waits on the main
        // looper, which nothing runs before the back press.
        Thread.sleep(1000)
        main.onBackPressedDispatcher.onBackPressed()
        // Commits the pop at once, before any queued reply reaches the detail.
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.executePendingTransactions()
        // runUntil with false just runs the queue, late reply included, for two seconds.
        Host.runUntil(2) { false }
        assertEquals(R.id.guideFragment, nav().currentDestination!!.id)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun usefulLinks() {
        openGuideList()
        // Attached after the grid is up, so only the links screen's load is recorded.
        val loading = loading<UsefulLinkViewModel>()
        find<View>(R.id.exploreButton).performClick()
        // The stub serves three links, so position 2 is the last.
        assertTrue(Host.runUntil { row(R.id.linksList, 2) != null })
        assertEquals(listOf(true, false), loading)
        assertEquals(false, find<View>(R.id.progress).isShown)
        assertEquals(listOf("Useful links", "Trade register", "Tax office", "Investment agency"), Host.texts(screen()))

        row(R.id.linksList, 1)!!.performClick()
        // A link tap starts an outside VIEW activity with the link's URL, read from the shadow's
        // record of started activities.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(listOf("android.intent.action.VIEW", "https://example.com/tax-office"), listOf(intent.action, intent.dataString))

        find<View>(R.id.back).performClick()
        idle()
        assertEquals(R.id.guideFragment, nav().currentDestination!!.id)
    }
}
