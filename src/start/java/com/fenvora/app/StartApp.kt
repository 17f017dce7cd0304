// The README's start command: runs the app in Robolectric, its host here. Not a test: it starts
// the places API stand-in, launches the activity through its whole start, lets the splash delay
// run out, prints the screen it lands on and saves a screenshot to target/start-screen.png.
package com.fenvora.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import places.PlacesApiServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = PlacesApiServer().start()
        // Must come before the activity starts, since the Retrofit client reads this property
        // once, on first use.
        System.setProperty("places.base.url", server.baseUrl)
        val controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        // Advances the main looper's clock, so the splash delay passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        val activity = controller.get()
        println("Screen: " + activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName })
        printVisible(activity.window.decorView)
        val root = activity.window.decorView
        // Needs the decor view already laid out by setup(). NATIVE graphics mode makes draw
        // produce real pixels.
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        File("target/start-screen.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun printVisible(view: View) {
        // Checked before the isShown test so a hidden WebView still reports its URL, marked as
        // loading.
        if (view is WebView) println("  page: " + view.url + if (view.isShown) "" else " (loading)")
        if (!view.isShown) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println("  text: " + view.text)
            is ViewGroup -> for (i in 0 until view.childCount) printVisible(view.getChildAt(i))
        }
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    // Exit code 1 on any failure lets a calling script tell that the run failed.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
