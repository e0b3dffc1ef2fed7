package com.elvora.grantthornton

import android.graphics.Bitmap
import android.graphics.Canvas
import com.elvora.grantthornton.ui.activity.FlashActivity
import com.elvora.grantthornton.ui.activity.MainActivity
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the host's part, as the README's start command runs it. Starts the stub backend, gives
 * the device Wi-Fi, starts the launcher activity, lets the splash hand over to MainActivity, then
 * prints the texts of Home and writes a screenshot to target/home.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { Host.startBackend() }
    }

    @After
    fun tearDown() = Host.stopKoin()

    @Test
    fun start() {
        Host.giveWifi()
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // Robolectric only records the splash's startActivity; the intent is captured and
        // MainActivity is started by hand.
        Host.runUntil(30) { shadowOf(flash).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Home counts as ready once its scrolling view is shown.
        Host.runUntil(30) { main.findViewById<android.view.View>(R.id.scrolling)?.isShown == true }
        // Always waits the full three seconds, so images and late data can arrive before the
        // capture.
        Host.runUntil(3) { false }
        println("Splash finished: ${flash.isFinishing}")
        Host.texts(main).forEach { println(it) }
        val root = main.window.decorView
        // Needs a laid-out window of nonzero size; the NATIVE graphics mode is what paints real
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory; target/ must already exist.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
    }
}
