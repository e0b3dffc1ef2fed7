/*
 * Tests the guide and useful-link repositories directly, with no activity. They are used either as
 * Koin builds them or rebuilt around a chosen backend URL. The tests cover two-language storage
 * and how a failed image save aborts a download and sets the download-error flag. They also cover
 * how that flag forces a fresh fetch over stored rows, and how getGuide chooses between Room and
 * the backend. Room and Prefs carry state from one call to the next within a test, so the order of
 * calls matters.
 */
package com.elvora.grantthornton.guide

import backend.StubBackend
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.model.item.guide.GuideHead
import com.elvora.grantthornton.database.model.item.guide.GuideSub
import com.elvora.grantthornton.database.model.item.guide.UsefulLinkTable
import com.elvora.grantthornton.database.model.relationship.GuideDetail
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.database.repository.guide.GuideRepository
import com.elvora.grantthornton.database.repository.guide.UsefulLinkRepository
import com.elvora.grantthornton.rest.api.RestApi
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.factory.RetrofitFactory
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.rest.repository.ApiRepository.ApiItem
import com.elvora.grantthornton.ui.manager.saveImage
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.flow.first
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/** The rules and error paths the guide jobs rest on, through the repositories as Koin joins them. */
@RunWith(RobolectricTestRunner::class)
class GuideRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
        /**
         * Requests to this URL are expected to fail, so repositories built on it act as offline.
         */
        const val CLOSED = "http://127.0.0.1:1/api/"
    }

    @After
    fun tearDown() = Host.stopKoin()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    /**
     * An ApiRepository on a chosen base URL, for tests that need a backend other than Koin's.
     */
    private fun api(url: String) = ApiRepository(RetrofitFactory.create(url).create(RestApi::class.java))
    /**
     * The other two arguments come from Koin, so only the network side differs from Koin's
     * repository.
     */
    private fun guides(api: ApiRepository) = GuideRepository(api, koin(), koin())
    /**
     * The first emission of category 0's items, as English-French title pairs.
     */
    private suspend fun titles() = koin<ItemRepository>().getItems(0).first().map { it.titleEnglish to it.titleFrench }
    /**
     * Later fetches then fill the French columns of rows already holding English.
     */
    private fun french() = Prefs.putString(ApiFactory.LANGUAGE, "fr")

    @Test
    fun secondLanguageFillsItsColumnsAndKeepsTheFirst() = runBlocking {
        koin<GuideRepository>().getGuides {}
        koin<UsefulLinkRepository>().getUsefulLinks {}
        french()
        // The first round stored English; this second round must add French to the same rows.
        koin<GuideRepository>().getGuides {}
        val link = koin<UsefulLinkRepository>().getUsefulLinks {}.first()[0]
        assertEquals("Trade register" to "Registre du commerce", link.titleEnglish to link.titleFrench)
        assertEquals(listOf("<p>Company set-up</p>" to "<p>Création de société</p>", "<p>Tax system</p>" to "<p>Système fiscal</p>"), titles())
        val root = RuntimeEnvironment.getApplication().filesDir.path + "/images"
        // Every guide image path must lie under filesDir/images and name a file that exists.
        assertTrue(koin<ItemRepository>().getItems(0).first().all { it.image.startsWith(root) && File(it.image).isFile })
        val guide = koin<GuideDao>().getGuideInfo(1)!!
        assertEquals(listOf("<p>Setting up a company</p>", "<p>Créer une société</p>"), listOf(guide.head!!.headerTextEnglish, guide.head!!.headerTextFrench))
        assertEquals(listOf("Legal forms" to "Formes juridiques", "Registration" to "Immatriculation"),
            guide.sub!!.map { it.dropdownHeaderEnglish to it.dropdownHeaderFrench })
        assertTrue(guide.sub!!.all { it.contentEnglish.isNotEmpty() && it.contentFrench.isNotEmpty() })
    }

    @Test
    fun unsavedImageStopsTheDownloadAndFlagsTheLanguage() = runBlocking {
        val data = Files.createTempDirectory("guide")
        val stub = Paths.get("stubs/backend/data")
        Files.walk(stub).skip(1).forEach { Files.copy(it, data.resolve(stub.relativize(it).toString())) }
        // A copy of the stub data without one guide image, so that image cannot be fetched while
        // the rest is served.
        Files.delete(data.resolve("images/guide-1.png"))
        // Port 0 lets the system pick a free port; baseUrl reports it.
        val backend = StubBackend.start(data, 0)
        try {
            Prefs.putInt(ApiRepository.LAST_UPDATE_ENGLISH, 1717232400) // the response clears the flag
            val api = api(backend.baseUrl())
            var asked = 0
            guides(api).getGuides { asked++ }
            // The lambda ran once for the failed save.
            assertEquals(1, asked)
            assertTrue(api.isDownloadError(ApiItem.GUIDE, true))
            // Nothing from the aborted download is kept in the item or guide tables.
            assertTrue(koin<ItemRepository>().isEmpty(0))
            assertEquals(0, koin<GuideDao>().isGuideHeadEmpty())
            assertEquals(null, File(RuntimeEnvironment.getApplication().filesDir, "images/guide-1.png").takeIf { it.exists() })
            assertEquals("", saveImage("guide-1.png", RuntimeEnvironment.getApplication().filesDir.path))
        } finally {
            // Runs even when an assertion fails, so this backend and its temp copy never outlive
            // the test.
            backend.stop()
            data.toFile().deleteRecursively()
        }
    }

    @Test
    fun downloadErrorFlagForcesAFullDownload() = runBlocking {
        Prefs.putInt(ApiRepository.LAST_UPDATE_ENGLISH, 1717232400) // as the splash records it
        val api = koin<ApiRepository>()
        koin<GuideRepository>().getGuides {}
        // A normal fetch leaves the flag clear.
        assertFalse(api.isDownloadError(ApiItem.GUIDE, true))
        koin<ItemDao>().updateEnglish(1, 0, "x", "stale")
        koin<GuideRepository>().getGuides {}
        // The local edit survives a second fetch, so a fetch without the flag keeps stored guides.
        assertEquals("stale", titles()[0].first)
        api.onDownloadError(ApiItem.GUIDE, true)
        koin<GuideRepository>().getGuides {}
        // With the flag raised, the next fetch rewrites the stored rows from the backend.
        assertEquals("<p>Company set-up</p>", titles()[0].first)

        val links = koin<UsefulLinkRepository>()
        // Each call fetches again and reads the first link's English title.
        suspend fun first() = links.getUsefulLinks {}.first()[0].titleEnglish
        assertEquals("Trade register", first())
        koin<GuideDao>().insertUsefulLink(UsefulLinkTable(1, "https://example.com/register", "stale", ""))
        // Without the flag, a stored link is kept over the backend's copy.
        assertEquals("stale", first())
        api.onDownloadError(ApiItem.USEFUL_LINKS, true)
        assertEquals("Trade register", first())
    }

    @Test
    fun getGuideTakesTheStoredRowOrTheBackend() = runBlocking {
        val dao = koin<GuideDao>()
        val offline = guides(api(CLOSED))
        // Same Koin stores, two backends: offline's requests fail, while online reaches the stub.
        val online = guides(api(Host.startBackend().baseUrl()))
        var asked = 0
        var got: Pair<GuideDetail?, String?>? = null
        // got is reset before each call, so a call that never reports leaves it null; the first
        // lambda counts network failures.
        suspend fun GuideRepository.get(id: Int) { got = null; getGuide(id, { asked++ }) { d, t -> got = d to t } }

        // Stored in the current language, with or without sub-articles: read from Room.
        dao.insertHead(GuideHead(1, "<p>h</p>", "", "<p>c</p>", ""))
        // Guide 1 gets one sub-article and guide 9 none; both heads hold English text only, with
        // empty French columns.
        dao.insertSub(GuideSub(11, 1, "s", "", "t", ""))
        dao.insertHead(GuideHead(9, "<p>h</p>", "", "<p>c</p>", ""))
        offline.get(1)
        // A stored guide is reported with a null title.
        assertEquals(listOf("<p>c</p>", 1, null), listOf(got!!.first!!.head!!.contentEnglish, got!!.first!!.sub!!.size, got!!.second))
        offline.get(9)
        assertEquals(listOf(9, 0), listOf(got!!.first!!.head!!.id, got!!.first!!.sub!!.size))
        assertEquals(0, asked)

        // Not stored: fetched from the backend by its id, with its title.
        online.get(2)
        // Guide 2 is not stored in this test, so it comes from the backend, with three
        // sub-articles and its title.
        assertEquals(listOf("<p>What a company pays and when.</p>", 3, "<p>Tax system</p>"),
            listOf(got!!.first!!.head!!.contentEnglish, got!!.first!!.sub!!.size, got!!.second))
        // Stored but lacking the current language: fetched in that language.
        french()
        online.get(1)
        // Guide 1's French columns are empty, so in French it is fetched again and returned with
        // French headers and title.
        assertEquals(listOf(1, "<p>Créer une société</p>", "Formes juridiques", "<p>Création de société</p>"),
            listOf(got!!.first!!.head!!.id, got!!.first!!.head!!.headerTextFrench, got!!.first!!.sub!![0].dropdownHeaderFrench, got!!.second))
        // Backend down: the network callback is asked for and nothing is shown.
        offline.get(1)
        assertNull(got)
        // Only this failed fetch called the network lambda; the stored reads above left asked at
        // 0.
        assertEquals(1, asked)
    }
}
