/*
 * Checks how the splash and the home screen react when the network is lost and regained. It covers
 * the connection dialog, the splash waiting for a network, cancelling the dialog, and home
 * reloading once the network returns. The network is set through Robolectric's ConnectivityManager
 * shadow, and the registered callbacks are invoked by hand. Host.backendDown makes backend
 * requests fail for a block.
 */
package com.elvora.grantthornton.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.ui.activity.FlashActivity
import com.elvora.grantthornton.ui.activity.MainActivity
import com.elvora.grantthornton.ui.fragment.HomeFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    /**
     * Read on each use, since each test gets a fresh application.
     */
    private val cm get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    /**
     * The latest dialog only while it is showing; each one found must contain the cancelConfirm
     * view.
     */
    private fun connectionDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.also { assertNotNull(it.findViewById(R.id.cancelConfirm)) }

    @Test
    fun splashWithoutNetworkWaitsForIt() {
        dropNetwork()
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        // Offline, building the splash raises the dialog without any looper run.
        val dialog = connectionDialog()!!
        Host.runUntil(2) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Neither real time nor looper time moves the splash on while offline.
        assertNull(shadowOf(flash).peekNextStartedActivity())
        networkBack()
        assertFalse(dialog.isShowing)
        assertTrue(Host.runUntil { shadowOf(flash).peekNextStartedActivity() != null })
        // Once the network is back, the splash hands over to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(flash).nextStartedActivity.component?.className)
    }

    /** The device's network, with only [transport]. */
    private fun only(transport: Int) = shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })

    /** Tells the callbacks still registered, as the system does, that a network is up or gone. */
    private fun tell(available: Boolean) = shadowOf(cm).networkCallbacks.toList()
        .forEach { if (available) it.onAvailable(cm.activeNetwork!!) else it.onLost(cm.activeNetwork!!) }

    @Test
    fun theSplashHearsLaterLossesAndOnlyTheLossOfEveryNetworkShowsOneDialog() {
        only(NetworkCapabilities.TRANSPORT_WIFI)
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        tell(available = true)
        // An available callback while on Wi-Fi raises no dialog.
        assertNull(connectionDialog())
        // Wi-Fi goes while cellular still connects the device.
        only(NetworkCapabilities.TRANSPORT_CELLULAR)
        tell(available = false)
        assertNull(connectionDialog())
        dropNetwork()
        tell(available = false)
        // Only once no network remains does a loss show the dialog.
        val first = connectionDialog()!!
        tell(available = false)
        assertFalse(first.isShowing)
        // A second loss replaces the first dialog rather than stacking one on it.
        assertNotNull(connectionDialog())
        // The splash keeps running behind the dialog.
        assertFalse(flash.isFinishing)
    }

    @Test
    fun cancellingTheDialogClosesTheSplash() {
        dropNetwork()
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        connectionDialog()!!.cancel()
        idle()
        // Cancel is processed through the looper; afterwards the splash is finishing.
        assertTrue(flash.isFinishing)
    }

    @Test
    fun failedHomeRequestShowsTheDialogAndReloadsWhenTheNetworkComesBack() {
        lateinit var main: MainActivity
        Host.backendDown {
            dropNetwork()
            main = startMain()
            // Backend and network are both down while MainActivity starts, so home's request fails
            // and the dialog appears.
            assertTrue(Host.runUntil { connectionDialog() != null })
        }
        val dialog = connectionDialog()!!
        networkBack()
        assertFalse(dialog.isShowing)
        val home = main.screen() as HomeFragment
        // With backend and network back, the dialog closes and home loads its cards again.
        assertTrue(Host.runUntil { home.cardsShown() })
    }

    @Test
    fun cancellingTheDialogGoesBackOneScreen() {
        Host.giveWifi()
        val main = startMain()
        val home = main.screen() as HomeFragment
        assertTrue(Host.runUntil { home.cardsShown() })
        Host.backendDown {
            dropNetwork()
            home.binding.firstItem.root.performClick()
            assertTrue(Host.runUntil { connectionDialog() != null })
            // Tapping the first home card opens the guide screen, whose failed request raises the
            // dialog.
            assertEquals(R.id.guideFragment, main.nav().currentDestination?.id)
            connectionDialog()!!.cancel()
            idle()
            // Cancelling pops one screen, back to home.
            assertEquals(R.id.homeFragment, main.nav().currentDestination?.id)
        }
    }
}
