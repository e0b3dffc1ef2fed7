/*
 * Robolectric tests of the splash screen, the home screen and its cards, the favorites row, the
 * bottom tabs, and whether screens are released once left. Top-level helpers read the stub
 * backend's home JSON, drive the main looper, find the fragment shown in the nav host, and change
 * the shadow network state. Host.startBackend runs once for the class. Each test calls
 * Host.giveWifi before building an activity. tearDown stops Koin and removes the handler that
 * recordCrashes puts on the test thread, so neither carries into the next test.
 */
package com.elvora.grantthornton.home

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.rest.model.home.HomeResponse
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.activity.FlashActivity
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.fragment.HomeFragment
import com.elvora.grantthornton.ui.fragment.guide.GuideFragment
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.elvora.grantthornton.ui.viewModel.HomeViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The stub's home blocks of a language, as the app's response class reads them. */
internal fun stubHome(lang: String): HomeResponse =
    Gson().fromJson(File("stubs/backend/data/$lang/home.json").readText(), HomeResponse::class.java)

/**
 * Renders the markup in legacy mode and trims it, so stub titles compare with what a TextView
 * shows; for example "<b>Grow</b> " becomes "Grow".
 */
internal fun html(text: String) = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim()

/**
 * Runs every main-looper task that is due now, without moving the clock forward.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start, resume and visible, so its nav host has
 * already shown the start destination.
 */
internal fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

internal fun MainActivity.nav() = findNavController(R.id.nav_host_fragment_activity_main)

/**
 * The nav host's child fragment manager marks the current destination's fragment as primary; the
 * !! throws if the activity has no nav host, and the result is null before any destination is set.
 */
internal fun MainActivity.screen(): Fragment? = supportFragmentManager
    .findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment

/**
 * The view check comes first so binding is never read after the view is destroyed; a non-empty
 * first title means the cards have been bound to data, not just laid out.
 */
internal fun HomeFragment.cardsShown() = view != null && binding.scrolling.isShown &&
    binding.firstItem.title.text.isNotEmpty()

/**
 * Looked up again on each use, so each test gets the service of its own application instance.
 */
private val cm get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

/** The device keeps its network but the network has no transport: the app sees none. */
internal fun dropNetwork() = shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

/** Wi-Fi again, told to every registered network callback. */
internal fun networkBack() {
    // Wi-Fi is restored first, so activeNetwork is non-null when it is handed to the callbacks
    // below.
    Host.giveWifi()
    // The callbacks are copied first, so a callback that registers or unregisters inside
    // onAvailable cannot change the list being walked.
    shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
}

/** Uncaught exceptions on the main thread: a coroutine's crash there does not fail a test by itself. */
internal fun recordCrashes(): List<Throwable> =
    mutableListOf<Throwable>().also { list -> Thread.currentThread().setUncaughtExceptionHandler { _, e -> list += e } }

@RunWith(RobolectricTestRunner::class)
class SplashAndHomeTest {
    /**
     * One stub backend serves every test in the class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() {
        // Koin's global context would otherwise outlive the test's application, and the next
        // test's start would find it already running.
        Host.stopKoin()
        // Removes the handler set by recordCrashes, so a later test does not feed a finished
        // test's list.
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    @Test
    fun splashChecksBothLanguagesThenOpensMain() {
        Host.giveWifi()
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        assertTrue(Host.texts(flash).contains(flash.getString(R.string.app_name)))
        // The peek leaves the intent queued, so the next line can still take it.
        assertTrue(Host.runUntil { shadowOf(flash).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(flash).nextStartedActivity.component?.className)
        assertTrue(flash.isFinishing)
        // 0 is the default read, so a language whose last_update was never saved fails here
        // instead of passing.
        assertEquals(stubHome("en").last_update, Prefs.getInt(ApiRepository.LAST_UPDATE_ENGLISH, 0))
        assertEquals(stubHome("fr").last_update, Prefs.getInt(ApiRepository.LAST_UPDATE_FRENCH, 0))
    }

    @Test
    fun splashOpensMainWhenTheCheckFailsButNotOnceLeft() {
        Host.giveWifi()
        Host.backendDown {
            val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
            // This consumes the started intent, so the main screen opens even though the check
            // against the backend failed.
            assertTrue(Host.runUntil { shadowOf(flash).nextStartedActivity != null })
        }
        // The user leaves the splash before its check has ended.
        val left = Robolectric.buildActivity(FlashActivity::class.java).setup().pause().stop().destroy().get()
        // The condition never holds, so the whole limit of 4 is waited out, giving the destroyed
        // splash's check time to end.
        Host.runUntil(4) { false }
        assertNull(shadowOf(left).peekNextStartedActivity())
    }

    @Test
    fun homeShowsTheCardsAndTheyOpenTheirTabs() {
        // Built but not set up yet, so the observer below is in place before the screen's own
        // observer.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.get()
        val loadingShown = mutableListOf<Boolean>()
        // The observer is attached before setup, so it catches every true value that isLoading
        // emits, starting with the first.
        GlobalContext.get().get<HomeViewModel>().isLoading().observeForever {
            // Looked at once the screen's own observer has run.
            if (it) Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                loadingShown += (main.screen() as HomeFragment).binding.loadingView.root.isShown
            }
        }
        Host.giveWifi()
        controller.setup()
        var home = main.screen() as HomeFragment
        assertTrue(Host.runUntil { home.cardsShown() })
        // Every capture has to have seen the view shown, and at least one capture has to exist:
        // [true, true] passes, while [true, false] and [] both fail.
        assertEquals(listOf(true), loadingShown.distinct())
        assertFalse(home.binding.loadingView.root.isShown)
        // This test inserts no favorites, so the favorites row stays hidden.
        assertFalse(home.binding.favorites.root.isShown)
        val texts = Host.texts(home.binding.scrolling)
        // The !! fails if the stub has no items; each card's title and subtitle must appear as
        // rendered text.
        stubHome("en").items!!.forEach {
            assertTrue(texts.contains(html(it.title)))
            assertTrue(texts.contains(html(it.sub_title)))
        }
        // Card images load after the texts do, so this waits separately for the first and third
        // drawables.
        assertTrue(Host.runUntil { home.binding.firstItem.image.drawable != null && home.binding.thirdItem.image.drawable != null })

        // The click targets are zipped with their destinations in order: the first card itself,
        // the second card's explore button, the third card's start button.
        listOf<(HomeFragment) -> View>({ it.binding.firstItem.root }, { it.binding.secondItem.exploreButton },
            { it.binding.thirdItem.startButton }).zip(listOf(R.id.guideFragment, R.id.solutionListFragment, R.id.startupListFragment))
            .forEach { (view, screen) ->
                view(home).performClick()
                // Checked straight after the click, so navigation has to happen synchronously on
                // the click.
                assertEquals(screen, main.nav().currentDestination?.id)
                idle()
                main.onBackPressedDispatcher.onBackPressed()
                idle()
                // Re-read after each return, since the binding must belong to whichever Home
                // fragment is now primary.
                home = main.screen() as HomeFragment
            }
        main.onBackPressedDispatcher.onBackPressed()
        // Back from Home, the start destination, finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeFavoritesRowOpensAndRemovesFavorites() {
        // Installed before the activity exists, so crashes during the first load are caught too.
        val crashes = recordCrashes()
        val solution = ItemHead(id = 1, categoryId = ItemCategories.SOLUTION.id, image = "", titleEnglish = "Fav one", titleFrench = "", isFavorite = true)
        val guide = ItemHead(id = 2, categoryId = ItemCategories.GUIDE.id, image = "", titleEnglish = "Fav two", titleFrench = "", isFavorite = true)
        // Inserted before startMain, so Home's first query already sees both favorites.
        runBlocking { GlobalContext.get().get<ItemDao>().apply { insert(solution); insert(guide) } }
        Host.giveWifi()
        val main = startMain()
        val home = main.screen() as HomeFragment
        val list = home.binding.favorites.favoriteList
        // Both rows have to be laid out as children, not only counted by the adapter.
        assertTrue(Host.runUntil { home.cardsShown() && list.childCount == 2 })
        assertTrue(home.binding.favorites.root.isShown)
        // Removes the row at position 1; the row left afterward is the solution, so this was the
        // guide.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.favoriteButton)!!.performClick()
        // Both the adapter count and the laid-out children must drop to one.
        assertTrue(Host.runUntil { list.adapter?.itemCount == 1 && list.childCount == 1 })
        // The remaining row shows its kind's label, then its English title.
        assertEquals(listOf(main.getString(R.string.solutions_menu), "Fav one"), Host.texts(list))
        list.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.solutionDetailFragment, main.nav().currentDestination?.id)
        // Unmarked while Home is away, as the detail's heart does: Home's view is gone, then back the row is hidden.
        runBlocking { GlobalContext.get().get<ItemRepository>().setFavorite(solution) }
        // The condition never holds, so the whole limit of 1 is waited out while the change
        // reaches observers as Home's view is gone.
        Host.runUntil(1) { false }
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val back = main.screen() as HomeFragment
        // Back on Home with no favorites left, the row is hidden once the cards are shown.
        assertTrue(Host.runUntil { back.cardsShown() && !back.binding.favorites.root.isShown })
        // An observer that fires while Home's view is gone would show up in this list.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun bottomTabsOpenTheirScreensAndReselectReturnsToTheFirst() {
        Host.giveWifi()
        val main = startMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_menu)!!
        // Each tab is tapped in turn and checked against its screen; the loop ends on the guide
        // tab, which the steps below rely on.
        listOf(R.id.startups_navigation to R.id.startupListFragment, R.id.solutions_navigation to R.id.solutionListFragment,
            R.id.settings_navigation to R.id.settingsFragment, R.id.home_navigation to R.id.homeFragment,
            R.id.guide_navigation to R.id.guideFragment).forEach { (tab, screen) ->
            bar.findViewById<View>(tab)!!.performClick()
            idle()
            assertEquals(screen, main.nav().currentDestination?.id)
        }
        (main.screen() as GuideFragment).binding.exploreButton.performClick()
        idle()
        assertEquals(R.id.usefulLinkFragment, main.nav().currentDestination?.id)
        // Reselecting the guide tab while the links screen is open returns to the guide's first
        // screen.
        bar.findViewById<View>(R.id.guide_navigation)!!.performClick()
        idle()
        assertEquals(R.id.guideFragment, main.nav().currentDestination?.id)
    }

    @Test
    fun screensLeftWithTheirListsShownAreReleased() {
        Host.giveWifi()
        val main = startMain()
        // Only weak references are kept, so the test itself does not keep the screens alive.
        val left = mutableListOf<WeakReference<Fragment>>()
        // Opens a screen by [click], waits for its list [list] to show, and keeps a weak reference to it.
        fun open(list: Int, click: () -> Any) {
            click()
            idle()
            val screen = main.screen()!!
            // A missing view or list counts as 0, since the elvis is applied before the
            // comparison.
            assertTrue(Host.runUntil { screen.view?.findViewById<RecyclerView>(list)?.childCount ?: 0 > 0 })
            left += WeakReference(screen)
        }
        // Returns a click action instead of clicking, so open() decides when the tab is tapped.
        fun tab(id: Int) = { main.findViewById<View>(id)!!.performClick() }
        open(R.id.guideList, tab(R.id.guide_navigation))
        open(R.id.linksList) { (main.screen() as GuideFragment).binding.exploreButton.performClick() }
        // Pops the links screen, so the guide screen is left behind as well.
        main.onBackPressedDispatcher.onBackPressed()
        open(R.id.solutionList, tab(R.id.solutions_navigation))
        open(R.id.startupList, tab(R.id.startups_navigation))
        tab(R.id.home_navigation)()
        // The whole limit of 2 is waited out, so pending work of the left screens can finish
        // before collection.
        Host.runUntil(2) { false }
        // A GC call is only a request, so it is repeated three times with pauses.
        repeat(3) { System.gc(); Thread.sleep(100) }
        assertEquals(emptyList<Fragment>(), left.mapNotNull { it.get() })
    }
}
