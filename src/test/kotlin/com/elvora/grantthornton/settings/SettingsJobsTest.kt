/*
 * Tests the favorites list reached from Settings, the English/French switch with its restart, and
 * the row labels FavoriteListAdapter gives by kind and language. The app is driven through Screen
 * from the note tests, and favorites are written straight into ItemDao from Koin. The default
 * locale is captured when the test instance is built, and tearDown restores it. tearDown also
 * stops Koin and fails the test on any crash Screen recorded.
 */
package com.elvora.grantthornton.settings

import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.note.Screen
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.adapter.FavoriteListAdapter
import com.elvora.grantthornton.ui.manager.ItemCategories
import com.pixplicity.easyprefs.library.Prefs
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The favorites job and the settings job with its English/French switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Host.startBackend() }
    }

    /**
     * Captured per test instance, since the language test changes the default locale.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Host.stopKoin()
        Locale.setDefault(locale)
        Screen.assertNoCrash()
    }

    /**
     * A language counts as chosen when its label is underlined and drawn in black.
     */
    private fun TextView.chosen() = (text as? Spanned)?.getSpans(0, text.length, UnderlineSpan::class.java)?.isNotEmpty() == true &&
        currentTextColor == context.getColor(R.color.black)

    @Test
    fun favoritesOfEveryKindShowRemoveAndOpenTheirDetail() {
        val s = Screen.start()
        s.tap(R.id.settings_navigation)
        // With no favorites and no notes yet, Settings hides both entries.
        s.until { !s.v<View>(R.id.favorite).isShown && !s.v<View>(R.id.note).isShown }
        runBlocking {
            GlobalContext.get().get<ItemDao>().run {
                insert(ItemHead(0, 1, ItemCategories.GUIDE.id, "", "Company set-up", "Création", true))
                // This solution has no English title, so its row shows the French one.
                insert(ItemHead(0, 2, ItemCategories.SOLUTION.id, "", "", "Solution deux", true))
                insert(ItemHead(0, 3, ItemCategories.STARTUP.id, "", "Startup three", "", true))
                // Stored but not marked as a favorite, so it must not be listed.
                insert(ItemHead(0, 4, ItemCategories.GUIDE.id, "", "Not kept", "", false))
            }
        }
        // The rows were inserted after Settings showed, so Settings is left and opened again
        // before the entry is checked.
        s.tap(R.id.home_navigation)
        s.tap(R.id.settings_navigation)
        s.until { s.v<View>(R.id.favorite).isShown }
        s.tap(R.id.favorite)
        s.until { s.list(R.id.favoriteList).childCount == 3 }
        // Favorites are laid out as a grid with two columns.
        assertEquals(2, (s.list(R.id.favoriteList).layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf(listOf("Guide", "Company set-up"), listOf("Solutions", "Solution deux"), listOf("Startups", "Startup three")),
            s.rows(R.id.favoriteList))
        // Removes the solution at row 1.
        s.tap(s.row(R.id.favoriteList, 1).findViewById<View>(R.id.favoriteButton)!!)
        s.until { s.rows(R.id.favoriteList).map { it[1] } == listOf("Company set-up", "Startup three") }
        // isFavorite returns a nullable value, and the !! fails if the row is gone.
        assertFalse(runBlocking { GlobalContext.get().get<ItemDao>().isFavorite(2, ItemCategories.SOLUTION.id) }!!)
        s.tap(s.row(R.id.favoriteList, 0))
        s.until { s.at == R.id.guideDetailFragment }
        runBlocking { GlobalContext.get().get<ItemDao>().setFavorite(2, ItemCategories.SOLUTION.id, true) } // as a detail's heart does
        // The whole limit of 1 is waited out while the change reaches the list behind the detail
        // screen.
        Host.runUntil(1) { false }
        s.back()
        s.until { s.at == R.id.favoriteListFragment && s.list(R.id.favoriteList).childCount == 3 }
        // Row 2 is the startup, so its detail screen opens.
        s.tap(s.row(R.id.favoriteList, 2))
        s.until { s.at == R.id.startupDetailFragment }
    }

    @Test
    fun frenchIsStoredAppliedAndSurvivesANewStart() {
        val s = Screen.start()
        s.tap(R.id.settings_navigation)
        assertTrue(s.v<TextView>(R.id.english).chosen())
        assertFalse(s.v<TextView>(R.id.french).chosen())
        // Choosing French stores "fr", finishes this activity and starts a new MainActivity.
        s.tap(R.id.french)
        assertEquals("fr", Prefs.getString(ApiFactory.LANGUAGE, ""))
        assertTrue(s.main.isFinishing)
        // The restart intent is taken from the queue and used to build the next activity.
        val restart = shadowOf(s.main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        fun startsInFrench(main: MainActivity) {
            val fr = Screen(main)
            // Home's content comes from the lang=fr requests.
            fr.until { Host.texts(fr.main).containsAll(listOf("Entreprendre en confiance", "Accueil", "Paramètres")) }
            fr.tap(R.id.settings_navigation)
            // Settings labels its language section in French as well.
            assertEquals(listOf("Langue", "Anglais", "Français"), Host.texts(fr.v<View>(R.id.languages)))
            assertTrue(fr.v<TextView>(R.id.french).chosen())
            assertFalse(fr.v<TextView>(R.id.english).chosen())
        }
        startsInFrench(Robolectric.buildActivity(MainActivity::class.java, restart).setup().get())
        // A new start of the app: the process comes back in the device's English and reads the choice.
        Host.stopKoin()
        Locale.setDefault(Locale.ENGLISH)
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        app.resources.updateConfiguration(app.resources.configuration.apply { setLocale(Locale.ENGLISH) }, app.resources.displayMetrics)
        app.onCreate()
        startsInFrench(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    @Test
    fun favoriteRowsLabelTheirKindAndFallBackToTheOtherLanguage() {
        Prefs.putString(ApiFactory.LANGUAGE, "fr")
        // Measured and laid out by hand at 480 by 2000, so the rows exist without any activity.
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FavoriteListAdapter(
                listOf(ItemHead(0, 1, ItemCategories.GUIDE.id, "", "Guide only in English", ""),
                    ItemHead(0, 2, ItemCategories.SOLUTION.id, "", "Solution", "Solution en français"),
                    ItemHead(0, 3, 7, "", "", "Sans catégorie")),
                100f, arrayOf("G", "S", "T"), {}, { _, _ -> })
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 2000)
        }
        // The guide falls back to its English title, the solution shows its French one, and the
        // category-7 item gets no label, only its title.
        assertEquals(listOf(listOf("G", "Guide only in English"), listOf("S", "Solution en français"), listOf("Sans catégorie")),
            (0 until list.childCount).map { Host.texts(list.getChildAt(it)) })
    }
}
