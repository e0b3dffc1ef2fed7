/*
 * Tests ApiRepository's per-item download flags, the language choice in Modules and ApiFactory,
 * and HomeRepository's cache. "live" calls the stub backend, while "down" points at a local port
 * that nothing listens on, so its calls fail to connect. Stored last_update values in Prefs decide
 * whether a body is returned, and isDownloadError reads the flag for each item and language.
 * Host.startBackend runs once for the class, and tearDown stops Koin after each test.
 */
package com.elvora.grantthornton.home

import com.elvora.grantthornton.Host
import com.elvora.grantthornton.database.repository.HomeRepository
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.rest.api.RestApi
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.factory.RetrofitFactory
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.rest.repository.ApiRepository.ApiItem
import com.pixplicity.easyprefs.library.Prefs
import java.net.ServerSocket
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update flags, the language choice and the home cache, against the stub and a closed port. */
@RunWith(RobolectricTestRunner::class)
class UpdateRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    private val live = ApiRepository(ApiFactory.mainRestApiService)
    /**
     * ServerSocket(0) binds any free port and use closes it straight away, so the URL names a port
     * that nothing is listening on.
     */
    private val down = ApiRepository(RetrofitFactory.create("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/")
        .create(RestApi::class.java))

    /** Brings home's English flag down the app's own way: a body whose last_update is the stored one. */
    private fun homeUpToDate() = runBlocking {
        Prefs.putInt(ApiRepository.LAST_UPDATE_ENGLISH, stubHome("en").last_update)
        // The first argument is called only on failure, and nothing is expected to fail against
        // the stub here.
        live.getHome({}, false)
        assertFalse(live.isDownloadError(ApiItem.HOME, true))
    }

    @Test
    fun bodyIsKeptWhileFlaggedOrEmptyAndTheFlagClearsOnAMatchingLastUpdate() = runBlocking {
        assertNotNull(live.getHome({}, false))
        // Nothing had been stored for English, so the stub's last_update does not match and the
        // flag stays set after the first fetch.
        assertTrue(live.isDownloadError(ApiItem.HOME, true))
        homeUpToDate()
        // Once the flag is clear, a call with false gets no body.
        assertNull(live.getHome({}, false))
        // With true as the second argument, the body comes back even though nothing is flagged.
        assertNotNull(live.getHome({}, true))
        // Setting the flag again brings back the body for calls with false.
        live.onDownloadError(ApiItem.HOME, true)
        assertNotNull(live.getHome({}, false))
    }

    @Test
    fun failedCallAsksForTheNetworkOnlyWhileFlaggedOrEmpty() = runBlocking {
        var asked = 0
        // The first failing call happens while the flag is set, so the callback runs once and no
        // body comes back.
        assertNull(down.getHome({ asked++ }, false))
        assertEquals(1, asked)
        homeUpToDate()
        // With the flag cleared, a failing call with false does not run the callback.
        down.getHome({ asked++ }, false)
        assertEquals(1, asked)
        down.getHome({ asked++ }, true)
        assertEquals(2, asked)
    }

    @Test
    fun isUpdateFlagsEveryKindOfTheChangedLanguageOnly() {
        // The key builder is private, so it is reached by reflection; invoking it with live, an
        // item and a language gives the Prefs key as a String.
        val key = ApiRepository::class.java.getDeclaredMethod("getItemKey", ApiItem::class.java, Boolean::class.java)
            .apply { isAccessible = true }
        // Every flag of every kind is cleared in both languages, so any flag set afterward comes
        // from isUpdate.
        for (item in ApiItem.values()) for (english in listOf(true, false)) Prefs.putBoolean(key(live, item, english) as String, false)
        Prefs.putInt(ApiRepository.LAST_UPDATE_ENGLISH, stubHome("en").last_update)
        // 1 serves as a stored French value that differs from the stub's.
        Prefs.putInt(ApiRepository.LAST_UPDATE_FRENCH, 1)
        runBlocking { live.isUpdate() }
        // isUpdate stores the stub's French last_update in place of 1.
        assertEquals(stubHome("fr").last_update, Prefs.getInt(ApiRepository.LAST_UPDATE_FRENCH, 0))
        // English matched the stub, so its flags stay clear; every French kind is flagged.
        for (item in ApiItem.values()) {
            assertFalse(live.isDownloadError(item, true))
            assertTrue(live.isDownloadError(item, false))
        }
    }

    @Test
    fun languageIsTheStoredOneElseTheDevicesIfEnglishOrFrenchElseEnglish() {
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertTrue(Modules.isEnglishDB())
            assertEquals("en", ApiFactory.defaultLanguage)
            // With the stored choice removed, the next read falls back to the device locale.
            Prefs.remove(ApiFactory.LANGUAGE)
            Locale.setDefault(Locale.CANADA_FRENCH)
            assertFalse(Modules.isEnglishDB())
            assertEquals("fr", ApiFactory.defaultLanguage)
            // The answer from the French device is kept, so switching the device to US changes
            // nothing.
            Locale.setDefault(Locale.US)
            assertEquals("fr", ApiFactory.defaultLanguage)
            assertFalse(Modules.isEnglishDB())
        } finally {
            // Restored in finally, so a failed assertion cannot leave other tests with a German or
            // French default.
            Locale.setDefault(device)
        }
    }

    @Test
    fun homeFallsBackToTheCacheOfItsLanguage() = runBlocking {
        val offline = HomeRepository(down)
        // Nothing is cached before any successful load, so the offline repository has no cards to
        // give.
        assertNull(offline.getHome {})
        val cards = HomeRepository(live).getHome {}
        assertEquals(stubHome("en").items!!.map { it.title }, cards!!.map { it.title })
        // The offline repository now returns the cards the live call cached, equal to them entry
        // by entry.
        assertEquals(cards, offline.getHome {})
        ApiFactory.setDefaultLanguage("fr")
        // Cards were cached only for English, so the French lookup finds nothing.
        assertNull(offline.getHome {})
    }
}
