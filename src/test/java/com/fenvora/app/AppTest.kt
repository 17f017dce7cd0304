package com.fenvora.app

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import places.PlacesApiServer

/** The places API stand-in, started once; the app's base URL setting points at it. */
object Places {
    val server = PlacesApiServer().start().also { System.setProperty("places.base.url", it.baseUrl) }
}

/** Launches the app's activity the way the launcher does and closes it after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var controller: ActivityController<LuvabetPawsContentActivity>
    val activity: LuvabetPawsContentActivity get() = controller.get()
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetApp() {
        // Touching the object starts the server and sets the base URL before any activity exists.
        Places.server
        // These statics outlive an activity, so each test starts from blank values.
        LuvabetPawsContentActivity.userAddress = ""
        LuvabetPawsContentActivity.latitude = 0.0
        LuvabetPawsContentActivity.longitude = 0.0
    }

    @After
    fun closeApp() {
        // A test may already have destroyed the activity itself.
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        // Glide keeps a process-wide instance. Tearing it down keeps one test's loads from
        // reaching the next.
        Glide.tearDown()
    }

    /** Starts the app and lets the splash run out; [agreed] says whether the privacy policy was accepted. */
    fun launch(agreed: Boolean = true) {
        // commit() writes synchronously, so the activity sees the flag on its first start.
        context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putBoolean("USER_ENTERED", agreed).commit()
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        idle(3211)
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    inline fun <reified V : View> view(id: Int): V = activity.findViewById<V>(id)!!

    /**
     * single() fails if more than one fragment is attached.
     */
    inline fun <reified F : Fragment> screen(): F = activity.supportFragmentManager.fragments.single() as F

    /** Lets the main looper and background work run until [condition] holds. */
    fun waitUntil(condition: () -> Boolean) {
        // At most 400 rounds of 10 ms looper time plus 20 ms of real sleep for network threads.
        // That is about 4 s simulated and 8 s real before failing.
        repeat(400) {
            idle(10)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out")
    }
}
