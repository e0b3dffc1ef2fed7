package com.elvora.grantthornton.note

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elvora.grantthornton.Host
import com.elvora.grantthornton.R
import com.elvora.grantthornton.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives MainActivity as a user would, for the note, favorite and settings tests. */
class Screen(val main: MainActivity) {
    companion object {
        /** Uncaught exceptions from the note, favorite and settings screens: each would end the app. */
        val crashes = mutableListOf<String>()

        fun assertNoCrash() {
            // Cleared before asserting, so a failure here cannot leave the handler for the next
            // test.
            Thread.setDefaultUncaughtExceptionHandler(null)
            // Copied then cleared, so the next test starts empty even when this assertion fails.
            assertEquals(emptyList<String>(), crashes.toList().also { crashes.clear() })
        }

        fun start(): Screen {
            crashes.clear()
            Thread.setDefaultUncaughtExceptionHandler { _, e ->
                if (e.stackTrace.any { it.className.contains(Regex("fragment\\.(note\\.|SettingsFragment|FavoriteListFragment)")) }) crashes += e.toString()
            }
            Host.giveWifi()
            // Wi-Fi is given before setup so the first load sees a network.
            return Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        }
    }

    val nav get() = main.findNavController(R.id.nav_host_fragment_activity_main)
    val at get() = nav.currentDestination?.id

    fun <T : View> v(id: Int): T = main.findViewById<T>(id)!!
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun tap(id: Int) = tap(v<View>(id))
    fun tap(view: View) { view.performClick(); idle() }
    fun back() { main.onBackPressedDispatcher.onBackPressed(); idle() }
    fun until(done: () -> Boolean) = assertTrue(Host.runUntil(15, done))
    fun list(id: Int) = v<RecyclerView>(id)
    /**
     * Indexes laid-out children, not adapter positions; the two agree only while the list is
     * scrolled to the top.
     */
    fun row(id: Int, index: Int): View = list(id).getChildAt(index)

    /** Each row's texts, in screen order. */
    fun rows(id: Int) = list(id).let { rv -> (0 until rv.childCount).map { Host.texts(rv.getChildAt(it)) } }

    /** The note's editor (its layout is included under the same id, so it is found by type). */
    val editor: EditText get() {
        // Depth first, so the first EditText in the window wins.
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(main.window.decorView)!!
    }

    fun text(id: Int) = v<TextView>(id).text.toString()

    /** Drags the row most of the way across the list, as a finger would. */
    fun swipe(listId: Int, index: Int) {
        val rv = list(listId)
        // The row's vertical centre, in the list's own coordinates.
        val y = row(listId, index).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, y, 0))
        // Ten moves, 10 ms apart, each a twelfth of the width. On a 480-pixel list the finger ends
        // at 20 + 10 × 40 = 420.
        for (i in 1..10) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20f + i * rv.width / 12f, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 20f + 10 * rv.width / 12f, y, 0))
    }
}
