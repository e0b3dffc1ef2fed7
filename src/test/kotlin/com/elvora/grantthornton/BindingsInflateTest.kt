/*
 * Checks under Robolectric that each binding source found under databinding/ can inflate its
 * layout with a real activity's inflater. The stub backend starts once for the class. Koin is
 * stopped after each test so the next app can start it again.
 */
package com.elvora.grantthornton

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    /** Every binding class in databinding/ inflates its layout: each view it binds is there, of its class. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val names = File("src/main/java/com/elvora/grantthornton/databinding").list()!!.map { it.removeSuffix(".java") }
        // Pins the number of binding sources, so adding or removing a layout without updating this
        // count fails here.
        assertEquals(42, names.size)
        for (name in names) {
            // Each binding class has a static inflate(LayoutInflater), so it is called
            // reflectively with a null receiver.
            val binding = Class.forName("com.elvora.grantthornton.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            binding.root
        }
    }
}
