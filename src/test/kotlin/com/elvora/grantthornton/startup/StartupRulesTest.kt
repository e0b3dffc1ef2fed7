/*
 * Robolectric tests, run against a backend started once for the whole class, check the startup
 * list's category filter, the category sheet's ordering and selection, and the Parcel round trips
 * of ItemStartup and Startup. Helper functions build fixtures and lay out a RecyclerView so that
 * its rows exist as child views. Other helpers then read titles and check marks back from those
 * rows.
 */
package com.elvora.grantthornton.startup

import android.os.Parcel
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.database.model.item.startup.StartupCategoryInfo
import com.elvora.grantthornton.database.model.relationship.ItemStartup
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.model.startup.list.CategoryInfo
import com.elvora.grantthornton.rest.model.startup.list.Startup
import com.elvora.grantthornton.ui.adapter.startup.StartupCategoryListAdapter
import com.elvora.grantthornton.ui.adapter.startup.StartupListAdapter
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules under the startup screens: the list filter, the category sheet's order and picks, the parcels. */
@RunWith(RobolectricTestRunner::class)
class StartupRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    /**
     * Builds a category whose English title defaults to "c$id" and whose French title defaults to
     * empty.
     */
    private fun info(id: Int, en: String = "c$id", fr: String = "") = StartupCategoryInfo(id, "1", "u$id", "en", en, fr)

    /**
     * Each vararg id becomes one category through info, so startup(4) has no categories at all.
     */
    private fun startup(id: Int, vararg categories: Int) =
        ItemStartup(ItemHead(id, id, 2, "/img/$id.png", "S$id", ""), categories.map { info(it) })

    @Test
    fun listSortHidesItemsInNoneOfTheChosenCategories() {
        // 1: {1}, 2: {2, 3} (two categories), 3: {3}, 4: none
        val items = listOf(startup(1, 1), startup(2, 2, 3), startup(3, 3), startup(4))
        // The list is passed to the adapter and then read back directly: sort sets isNotInCategory
        // on these same objects, and shown reads that flag.
        val adapter = StartupListAdapter(0) {}
        adapter.setList(items)
        fun shown(vararg chosen: Int): List<Int> {
            adapter.sort(arrayListOf(*chosen.toTypedArray()))
            return items.filter { !it.isNotInCategory }.map { it.itemHead.id }
        }
        assertEquals(listOf(1), shown(1))
        // Chosen id 3 keeps item 3 and also item 2, whose categories are {2, 3}, so one matching
        // category is enough.
        assertEquals(listOf(2, 3), shown(3))
        assertEquals(listOf(2), shown(2))
        assertEquals(listOf(1, 2), shown(1, 2))
        // An empty choice hides nothing, not even item 4, which has no categories.
        assertEquals(listOf(1, 2, 3, 4), shown())
        assertEquals(listOf<Int>(), shown(9))
    }

    private fun bind(adapter: StartupCategoryListAdapter): RecyclerView {
        val recycler = RecyclerView(RuntimeEnvironment.getApplication())
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = adapter
        // The width is fixed at 600 and the height is unspecified, so layout creates a child for
        // every row. Without measure and layout, childCount would be 0.
        recycler.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        recycler.layout(0, 0, 600, recycler.measuredHeight)
        return recycler
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.category)!!.text.toString() }

    /**
     * Returns the indexes of rows whose select image was inflated from category_selected.
     */
    private fun RecyclerView.marked() = (0 until childCount).filter {
        shadowOf(getChildAt(it).findViewById<ImageView>(R.id.select)!!.drawable).createdFromResId == R.drawable.category_selected }

    @Test
    fun categorySheetOrdersByCurrentTitleIgnoringCaseAndTogglesPicks() {
        // The second argument is the title shown under the default language and the third the
        // title shown after switching to "fr". Sorting "beta", "Gamma", "Alpha", "delta" ignoring
        // case gives Alpha, beta, delta, Gamma.
        val categories = listOf(CategoryTable(1, "beta", "Zeta"), CategoryTable(2, "Gamma", "alpha"),
            CategoryTable(3, "Alpha", "Mu"), CategoryTable(4, "delta", "beta"))
        val adapter = StartupCategoryListAdapter(intArrayOf(4))
        adapter.addList(categories)
        val recycler = bind(adapter)
        assertEquals(listOf("Alpha", "beta", "delta", "Gamma"), recycler.titles())
        // The preselected id 4 is "delta", which sorts to row 2.
        assertEquals(listOf(2), recycler.marked())

        // Row 0 is "Alpha" (id 3), which becomes picked. Row 2 is "delta" (id 4), which becomes
        // unpicked, leaving [3].
        recycler.getChildAt(0).findViewById<View>(R.id.select)!!.performClick()
        recycler.getChildAt(2).findViewById<View>(R.id.select)!!.performClick()
        assertEquals(listOf(3), adapter.selectedCategories)
        assertEquals(listOf(0), recycler.marked())
        recycler.getChildAt(0).findViewById<View>(R.id.select)!!.performClick()
        assertEquals(listOf<Int>(), adapter.selectedCategories)

        Prefs.putString(ApiFactory.LANGUAGE, "fr")
        adapter.addList(categories)
        // A new RecyclerView is bound so its rows are rebuilt and titles are read from fresh
        // views.
        assertEquals(listOf("alpha", "beta", "Mu", "Zeta"), bind(adapter).titles())
        // Reloading the list brings back the constructor's initial pick of id 4 and drops the
        // cleared selection.
        assertEquals(listOf(4), adapter.selectedCategories)
    }

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // The data position is rewound so reading starts at the first written byte.
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun itemStartupAndStartupSurviveParcelRoundTrip() {
        val withCategories = ItemStartup(ItemHead(7, 3, 2, "/a.png", "SunGrid", "SunGrid", true), listOf(info(3, "Energy", "Énergie"), info(2)), true)
        for (item in listOf(withCategories, ItemStartup(withCategories.itemHead, null), ItemStartup(withCategories.itemHead, listOf())))
            // isNotInCategory is expected back as false, so this flag does not survive the parcel.
            // The null and empty category lists must come back unchanged, each as itself.
            assertEquals(item.copy(isNotInCategory = false), roundTrip({ item.writeToParcel(it, 0) }) { ItemStartup.CREATOR.createFromParcel(it) })

        val categories = listOf(CategoryInfo(3, "1", "cat-energy", "fr", "Énergie"), CategoryInfo(2, "0", "cat-health", "fr", "Santé"))
        for (startup in listOf(Startup(3, "SunGrid", "<p>t</p>", "/i.png", "https://l", "/logo.png", categories, true, false),
                Startup(4, "MedWatt", "", "", "", "", null, false, true),
                Startup(5, "X", "t", "i", "l", "o", listOf())))
            // A Startup must come back equal as a whole, including null categories and the
            // trailing flags that the third case leaves at their defaults.
            assertEquals(startup, roundTrip({ startup.writeToParcel(it, 0) }) { Startup.CREATOR.createFromParcel(it) })
    }
}
