package com.elvora.grantthornton

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import java.nio.file.Paths
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The host's part for the start class and the tests: the stub backend, the network, the clock. */
object Host {
    /**
     * Kept for the whole JVM, so all test classes share one backend.
     */
    private var backend: StubBackend? = null

    /** Starts the stub backend on 127.0.0.1 once and points the app at it (before the app starts). */
    fun startBackend(): StubBackend = backend ?: StubBackend.start(Paths.get("stubs/backend/data"), 0).also {
        backend = it
        // Port 0 takes a free port, so the URL is known only now; it must be set before the app
        // reads it.
        System.setProperty("backend.url", it.baseUrl())
    }

    /** Stops the stub backend for [block] (its calls fail), then serves again on the same port. */
    fun backendDown(block: () -> Unit) {
        // The port is kept so the backend.url the app already read still points at the restarted
        // stub.
        val port = java.net.URI(startBackend().baseUrl()).port
        backend!!.stop()
        // Restarts even if block throws, so later tests find the backend up.
        try { block() } finally { backend = StubBackend.start(Paths.get("stubs/backend/data"), port) }
    }

    /** Gives the device an active Wi-Fi network. */
    fun giveWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Replaces the active network's capabilities with Wi-Fi only.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** Runs the main looper, and lets real time pass for the app's own threads, until [done] holds. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time: idleFor moves only the looper's clock, and background
        // threads need real time.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        // Timing out is not an error here; callers decide whether to assert.
        return false
    }

    /** The texts of the visible text views under [view], in screen order. */
    fun texts(view: View): List<String> = when {
        // A hidden group hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so empty labels don't shift the expected lists.
        view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Koin is global: each test's new App starts it again. */
    fun stopKoin() = GlobalContext.stopKoin()
}
