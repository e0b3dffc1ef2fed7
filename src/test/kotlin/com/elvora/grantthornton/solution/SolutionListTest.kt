/*
 * Provides the helpers shared by this package's solution UI tests, plus a test of the solutions
 * list screen. The helpers start MainActivity with Robolectric and reach the nav host's child
 * fragment manager. From there they read the current screen and destination, switch to the
 * Solutions tab and wait for a given number of grid cells. They also find a cell by its title,
 * read the resource an ImageView's drawable was loaded from, and query the favorite flag through
 * the ItemDao taken from Koin. The test checks the loading state, the header and grid, a favorite
 * toggle and navigation to the detail screen.
 */
package com.elvora.grantthornton.solution

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.fragment.solution.SolutionListFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.viewModel.solution.SolutionViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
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

/**
 * This is the default category in isFavorite and the category the note screen receives from a
 * solution.
 */
internal val SOLUTION = ItemCategories.SOLUTION.id

/**
 * Robolectric's setup() takes the activity through create, start and resume to a visible state
 * before it is returned.
 */
internal fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

internal fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager

/**
 * The Navigation component sets the current destination as the primary navigation fragment of the
 * nav host's child manager.
 */
internal fun MainActivity.screen(): Fragment? = host().primaryNavigationFragment

/**
 * Returns null while the controller has no current destination.
 */
internal fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

/** Waits until the solutions grid on screen shows [count] cells. */
internal fun MainActivity.solutions(count: Int): SolutionListFragment {
    // childCount counts the RecyclerView's attached cell views, so count is compared with cells
    // actually laid out, not with adapter items.
    assertTrue(Host.runUntil(30) {
        (screen() as? SolutionListFragment)?.takeIf { it.view != null }?.binding?.solutionList?.childCount == count })
    return screen() as SolutionListFragment
}

internal fun MainActivity.openSolutions(count: Int): SolutionListFragment {
    // Setting the selected item id acts like a tap on the bottom menu's Solutions tab.
    findViewById<BottomNavigationView>(R.id.bottom_menu)!!.selectedItemId = R.id.solutions_navigation
    return solutions(count)
}

internal fun View.image() = findViewById<ImageView>(R.id.image)!!

/**
 * Robolectric's ShadowDrawable reports the resource id the drawable was created from, which lets
 * tests compare icons.
 */
internal fun ImageView.iconRes() = shadowOf(drawable).createdFromResId

/**
 * first throws NoSuchElementException when no cell's info text equals title.
 */
internal fun SolutionListFragment.cell(title: String) =
    (0 until binding.solutionList.childCount).map { binding.solutionList.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.info)!!.text.toString() == title }

internal fun itemDao() = GlobalContext.get().get<ItemDao>()

/**
 * Runs the suspend DAO query with runBlocking and uses the solution category unless another is
 * given.
 */
internal fun isFavorite(id: Int, category: Int = SOLUTION) = runBlocking { itemDao().isFavorite(id, category) }

@RunWith(RobolectricTestRunner::class)
class SolutionListTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    @Test
    fun listShowsLoadingThenHeaderAndGridTogglesFavoriteAndOpensDetail() {
        Host.giveWifi()
        val main = startMain()
        // Stays null until the view model reports true. Each true report overwrites it, so it
        // holds what the screen showed at the latest report.
        var loadingShown: Boolean? = null
        // Looks at the screen each time the view model reports that it is loading.
        main.host().registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // The view model is taken from Koin. Only true values are checked: the loading
                // view must be visible while the scrolling content is hidden.
                if (f is SolutionListFragment) GlobalContext.get().get<SolutionViewModel>().isLoading().observeForever {
                    if (it) loadingShown = f.binding.loadingView.root.isVisible && !f.binding.scrolling.isVisible
                }
            }
        }, false)
        val list = main.openSolutions(3)
        val cells = (0 until 3).map { list.binding.solutionList.getChildAt(it) }
        // Waits for the header image and every cell image before reading the screen.
        assertTrue(Host.runUntil { list.binding.topBar.image.drawable != null && cells.all { it.image().drawable != null } })

        assertEquals(true, loadingShown)
        // Once loading has ended, the loading view is hidden and the scrolling content is shown.
        assertTrue(!list.binding.loadingView.root.isVisible && list.binding.scrolling.isShown)
        // Expected order: header title, header text, then the cell titles in grid order.
        assertEquals(listOf("Our solutions", "Advice for every stage of your business, from start to growth.",
            "Audit", "Tax", "Advisory"), Host.texts(list.requireView()))
        assertEquals(2, (list.binding.solutionList.layoutManager as GridLayoutManager).spanCount)
        // Every stored solution's image points inside the app's files directory.
        assertTrue(runBlocking { itemDao().getAllItems(SOLUTION).first() }
            .all { it.image.startsWith(main.filesDir.path) })

        // Tax has id 2. Audit, id 1, must stay unmarked.
        list.cell("Tax").findViewById<View>(R.id.favoriteButton)!!.performClick()
        assertTrue(Host.runUntil { isFavorite(2) == true &&
            list.cell("Tax").findViewById<ImageView>(R.id.favoriteButton)!!.iconRes() == R.drawable.favorite_selected })
        assertEquals(false, isFavorite(1))

        list.cell("Advisory").performClick()
        Host.runUntil(5) { main.destination() == R.id.solutionDetailFragment }
        assertEquals(R.id.solutionDetailFragment, main.destination())
        // The detail destination receives the tapped ItemHead as the "item" parcelable, and
        // Advisory has id 3.
        assertEquals(3, main.screen()!!.requireArguments().getParcelable("item", ItemHead::class.java)!!.id)
    }
}
