/*
 * Runs Robolectric tests of SolutionRepository against three backends: the class-wide stub, a
 * changed copy of its data served by a second StubBackend, and an address where nothing listens.
 * Repositories come either from Koin or from repository(), which pairs an ApiRepository for a
 * chosen base URL with Koin's other dependency and SolutionDao. download takes the first emission
 * of getSolutions, and solution captures what getSolution hands to its callback. The tests cover a
 * second language filling the same rows, a failed download marking an error that forces the next
 * full download, and when getSolution uses the stored row rather than the backend.
 */
package com.elvora.grantthornton.solution

import backend.StubBackend
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.database.dao.item.SolutionDao
import com.elvora.grantthornton.database.model.relationship.ItemSolution
import com.elvora.grantthornton.database.repository.SolutionRepository
import com.elvora.grantthornton.rest.api.RestApi
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.factory.RetrofitFactory
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.pixplicity.easyprefs.library.Prefs
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolutionRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    /**
     * These are getters, so every access reads the current GlobalContext instead of one fixed when
     * the test instance was built.
     */
    private val koin get() = GlobalContext.get()
    private val solutionDao get() = koin.get<SolutionDao>()
    private fun appRepository() = koin.get<SolutionRepository>()

    private fun api(baseUrl: String) = ApiRepository(RetrofitFactory.create(baseUrl).create(RestApi::class.java))

    /** A backend address where nothing listens. */
    private fun closedApi() = api("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/")

    /**
     * The middle argument is resolved from Koin by its parameter type.
     */
    private fun repository(api: ApiRepository) = SolutionRepository(api, koin.get(), solutionDao)

    /**
     * Takes only the first emitted list and ignores any later ones.
     */
    private fun SolutionRepository.download(onNetworkRequest: () -> Unit = {}) = runBlocking { getSolutions(onNetworkRequest).first() }

    /**
     * Returns null if the callback is never called or is given null.
     */
    private fun SolutionRepository.solution(id: Int, onNetworkRequest: () -> Unit = {}): ItemSolution? {
        var result: ItemSolution? = null
        runBlocking { getSolution(id, onNetworkRequest) { result = it } }
        return result
    }

    /**
     * isEmpty's result is compared with row counts below, such as 3.
     */
    private fun stored() = runBlocking { solutionDao.isEmpty() }

    @Test
    fun secondLanguageUpdatesTheSameRowsAndKeepsTheFirst() {
        val repository = appRepository()
        repository.download()
        ApiFactory.setDefaultLanguage("fr")
        // The second download, in French, must fill the French columns of the rows stored by the
        // English one.
        val titles = repository.download().map { it.titleEnglish to it.titleFrench }

        assertEquals(listOf("<p>Audit</p>" to "<p>Audit</p>", "<p>Tax</p>" to "<p>Fiscalité</p>",
            "<p>Advisory</p>" to "<p>Conseil</p>"), titles)
        // Still three rows, so the French download updated rows instead of adding new ones.
        assertEquals(3, stored())
        val tax = runBlocking { solutionDao.getSolution(2, SOLUTION) }!!.solution!!
        assertEquals(listOf("<p>Tax advice</p>", "<p>Conseil fiscal</p>"), listOf(tax.headerTextEnglish, tax.headerTextFrench))
        assertTrue(tax.descriptionEnglish.contains("Pay what is due") && tax.servicesTextFrench.contains("Déclarations fiscales"))
        assertEquals("<p>Nos solutions</p>", repository.headerText)
        // After the switch back to English, headerText is English with no new download, so it
        // follows the language current when it is read.
        ApiFactory.setDefaultLanguage("en")
        assertEquals("<p>Our solutions</p>", repository.headerText)
        assertTrue(repository.headerImage.endsWith("/images/solutions-header.png"))
    }

    @Test
    fun downloadErrorsAskForTheNetworkAndForceTheNextFullDownload() {
        var requests = 0
        // With no listener the result is empty and onNetworkRequest runs exactly once.
        assertEquals(emptyList<Any>(), repository(closedApi()).download { requests++ })
        assertEquals(1, requests)

        // A copy of the stub's data where the second solution's image is missing.
        val data = Files.createTempDirectory("solutions")
        // The stub data is copied to a temp directory, so the edits below never touch the shared
        // stub.
        File("stubs/backend/data").copyRecursively(data.toFile())
        val json = data.resolve("en/solutions.json").toFile()
        val good = json.readText()
        // Points the second solution at an image file that the data does not contain.
        json.writeText(good.replace("solution-2.png", "missing.png"))
        // Port 0 lets the backend choose a free port, which baseUrl() reports.
        val backend = StubBackend.start(data, 0)
        try {
            val api = api(backend.baseUrl())
            // A last-update value for English is placed in Prefs before the repository is built.
            Prefs.putInt(ApiRepository.LAST_UPDATE_ENGLISH, 1717232400)
            val repository = repository(api)
            // Only Audit comes back and is stored, because the download stops at the second
            // solution, whose image is missing. The callback runs a second time, and an error is
            // recorded for SOLUTION.
            assertEquals(listOf("<p>Audit</p>"), repository.download { requests++ }.map { it.titleEnglish })
            assertEquals(listOf(2, 1, true), listOf(requests, stored(), api.isDownloadError(ApiRepository.ApiItem.SOLUTION, true)))

            // With the data restored, the next download stores all three rows and clears the
            // error, and it does not call onNetworkRequest.
            json.writeText(good)
            assertEquals(3, repository.download { requests++ }.size)
            assertEquals(listOf(2, 3, false), listOf(requests, stored(), api.isDownloadError(ApiRepository.ApiItem.SOLUTION, true)))
        } finally {
            // The second backend is stopped even when an assertion fails.
            backend.stop()
        }
    }

    @Test
    fun getSolutionTakesTheStoredRowOnlyWhenItHasTheLanguage() {
        val repository = appRepository()
        // Nothing has been downloaded yet, so id 2 comes from the backend with a remote image
        // address.
        val remote = repository.solution(2)!!
        assertEquals("<p>Tax</p>", remote.itemHead!!.titleEnglish)
        assertTrue(remote.itemHead!!.image.startsWith("http"))

        repository.download()
        // After the download, id 1 is read from the stored row, whose image is a local file.
        val local = repository.solution(1)!!
        assertEquals("<p>Audit and assurance</p>", local.solution!!.headerTextEnglish)
        assertTrue(local.itemHead!!.image.startsWith(org.robolectric.RuntimeEnvironment.getApplication().filesDir.path))

        ApiFactory.setDefaultLanguage("fr")
        // The stored row has only English texts, so in French the result is the backend's copy:
        // French header, empty English header, remote image.
        val french = repository.solution(1)!!
        assertEquals(listOf("<p>Audit et assurance</p>", ""), listOf(french.solution!!.headerTextFrench, french.solution!!.headerTextEnglish))
        assertTrue(french.itemHead!!.image.startsWith("http"))

        var requests = 0
        // Gives null with no listener, and onNetworkRequest runs once.
        assertNull(repository(closedApi()).solution(3) { requests++ })
        assertEquals(1, requests)
    }
}
