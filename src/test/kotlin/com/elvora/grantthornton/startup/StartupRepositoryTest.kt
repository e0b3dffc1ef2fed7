/*
 * Runs tests of StartupRepository and CategoryRepository against three backends: the stub, a
 * StubBackend serving a copy of its data with one logo deleted, and a closed port. networkRequests
 * counts the onNetworkRequest callbacks, which run in these tests only when a backend cannot be
 * reached or a download fails. repository(baseUrl) builds a StartupRepository with a fresh
 * ApiRepository, Koin's ItemRepository, the StartupDao and an images directory under filesDir.
 * storedIds reads the sorted ids of stored startup items from the DAO's first emission.
 */
package com.elvora.grantthornton.startup

import backend.StubBackend
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.database.model.item.startup.CategoryTable
import com.elvora.grantthornton.database.model.relationship.StartupCategoryList
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.database.repository.startup.CategoryRepository
import com.elvora.grantthornton.database.repository.startup.StartupRepository
import com.elvora.grantthornton.rest.api.RestApi
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.factory.RetrofitFactory
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.manager.ItemCategories
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths
import com.elvora.grantthornton.database.model.relationship.ItemStartup
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** StartupRepository and CategoryRepository against the stub backend, a changed copy of it, and none. */
@RunWith(RobolectricTestRunner::class)
class StartupRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    private val dao get() = GlobalContext.get().get<StartupDao>()
    /**
     * Starts at 0 in each test, because JUnit builds a new instance for every test.
     */
    private var networkRequests = 0

    private fun repository(baseUrl: String) = StartupRepository(ApiRepository(RetrofitFactory.create(baseUrl).create(RestApi::class.java)),
        GlobalContext.get().get<ItemRepository>(), dao, RuntimeEnvironment.getApplication().filesDir.toString() + "/images")

    private fun storedIds() = runBlocking { GlobalContext.get().get<ItemDao>().getAllItems(ItemCategories.STARTUP.id).first().map { it.id }.sorted() }

    @Test
    fun categoryDownloadInOtherLanguageKeepsFirstLanguagesTitles() = runBlocking(Dispatchers.IO) {
        // Downloads the categories in English, then in French.
        for (language in listOf("en", "fr")) {
            ApiFactory.setDefaultLanguage(language)
            GlobalContext.get().get<CategoryRepository>().getCategories { networkRequests++ }
        }
        // Both downloads reached the backend, so no callback ran.
        assertEquals(0, networkRequests)
        // Each category keeps its English title and gains its French one; Fintech is the same in
        // both languages.
        assertEquals(listOf(CategoryTable(1, "Fintech", "Fintech"), CategoryTable(2, "Health", "Santé"), CategoryTable(3, "Energy", "Énergie")),
            dao.getCategoriesTable().first())
    }

    @Test
    fun listChangedWhileTheLastIsBuiltIsEmittedWholeAndAlone() = runBlocking(Dispatchers.IO) {
        // Fills the database with the stub's startups first.
        GlobalContext.get().get<StartupRepository>().getStartups { networkRequests++ }
        val stored = storedIds()
        // Reading the second startup's categories waits until the item list changes and cancels it.
        val changed = CompletableDeferred<Unit>()
        var lookups = 0
        // Delegates everything to the real DAO except getCategoriesFromStartup, which counts
        // lookups.
        val slowDao = object : StartupDao by dao {
            override suspend fun getCategoriesFromStartup(itemId: Int): StartupCategoryList? {
                // The second lookup suspends on changed, which is never completed, so that build
                // of the list can only end by being cancelled.
                if (++lookups == 2) changed.await()
                return dao.getCategoriesFromStartup(itemId)
            }
        }
        val items = GlobalContext.get().get<ItemRepository>()
        // UNLIMITED capacity means send never suspends the collector.
        val lists = Channel<List<ItemStartup>>(Channel.UNLIMITED)
        val collector = launch {
            StartupRepository(GlobalContext.get().get(), items, slowDao, RuntimeEnvironment.getApplication().filesDir.toString() + "/images").getStartups { networkRequests++ }.collect { lists.send(it) }
        }
        // Polls every 10 ms until the first list build is stuck on the second lookup.
        while (lookups < 2) delay(10)
        // Marking the first startup as a favorite changes the item list while the build is stuck.
        items.setFavorite(items.getItems(ItemCategories.STARTUP.id).first().first())
        // The first list received must hold every stored id, so the half-built list was never
        // emitted; withTimeout fails the test after 10 000 ms.
        assertEquals(stored, withTimeout(10_000) { lists.receive() }.map { it.itemHead.id }.sorted())
        // Cancelling the collector lets runBlocking return.
        collector.cancel()
    }

    @Test
    fun downloadStopsAtFirstItemThatFailsToStore() {
        val data = Files.createTempDirectory("startup-data")
        // Files.walk yields each directory before its contents, so every directory exists in the
        // copy before its files are copied into it.
        Files.walk(Paths.get("stubs/backend/data")).forEach { Files.copy(it, data.resolve(Paths.get("stubs/backend/data").relativize(it).toString()).normalize(), java.nio.file.StandardCopyOption.REPLACE_EXISTING) }
        // The second startup's logo can no longer be downloaded.
        Files.delete(data.resolve("images/logo-2.png"))
        val backend = StubBackend.start(data, 0)
        try {
            runBlocking(Dispatchers.IO) { repository(backend.baseUrl()).getStartups { networkRequests++ } }
        } finally {
            backend.stop()
        }
        // One callback for the failure, and only startup 1 stored: the download stopped at startup
        // 2.
        assertEquals(1, networkRequests)
        assertEquals(listOf(1), storedIds())
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.isStartupEmpty() })
    }

    @Test
    fun detailTakesStoredTextElseBackendsElseNothingWhenBackendIsDown() = runBlocking(Dispatchers.IO) {
        val repository = GlobalContext.get().get<StartupRepository>()
        var result: Pair<StartupCategoryList?, String?>? = null
        repository.getStartups { networkRequests++ }
        // The stored row is used in English, and the second callback value is null.
        repository.getStartup(2, { networkRequests++ }) { startup, title -> result = startup to title }
        assertEquals("<p>Appointments and payments for clinics.</p>", result!!.first!!.startup!!.textEnglish)
        assertNull(result!!.second)

        ApiFactory.setDefaultLanguage("fr")
        // The stored row has no French text, so the backend's copy is used and the title CareLink
        // is passed as the second value.
        repository.getStartup(2, { networkRequests++ }) { startup, title -> result = startup to title }
        assertEquals("<p>Rendez-vous et paiements pour cliniques.</p>", result!!.first!!.startup!!.textFrench)
        // Categories keep the order the backend sends, not id order.
        assertEquals(listOf("Santé", "Fintech"), result!!.first!!.categories!!.map { it.titleFrench })
        assertEquals("CareLink", result!!.second)
        // The backend was reachable in both calls, so no callback ran.
        assertEquals(0, networkRequests)

        // A freshly freed ephemeral port, with nothing listening on it.
        val closedPort = ServerSocket(0).use { it.localPort }
        val down = repository("http://127.0.0.1:$closedPort/api/")
        down.getStartup(3, { networkRequests++ }) { startup, title -> result = startup to title }
        // With no stored row for id 3 and no backend, both values are null and the callback runs
        // once.
        assertEquals(null to null, result)
        assertEquals(1, networkRequests)
    }
}
