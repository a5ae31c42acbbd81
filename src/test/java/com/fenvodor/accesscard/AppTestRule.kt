package com.fenvodor.accesscard

import android.app.Application
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import com.fenvodor.accesscard.db.HistoryDataBase
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as a phone runs it: MyApplication from the manifest (Koin), the API server replacement
 * running, and the ad switches loaded from it. Process-wide state (the database instance, the
 * first-visit flags, EventBus, the switches) is reset after each test, as a new process would.
 */
class AppTestRule(private vararg val switchesOn: String) : ExternalResource() {

    /**
     * Read on each access, so it is the current test's application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        // Started before the load so the switches come from this server.
        ApiServer.start()
        switchesOn.forEach { ApiServer.setSwitch(it, true, null) }
        // Blocks until loaded, so the first screen already sees the switches.
        runBlocking { AdOptionUtil.load() }
    }

    override fun after() {
        // AdOptionUtil outlives the test. Loading from the reset server turns every switch off for
        // the next one.
        ApiServer.reset()
        runBlocking { AdOptionUtil.load() }
        // The singleton field is private. Closing and nulling it makes the next getDataBase open a
        // fresh instance.
        HistoryDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as HistoryDataBase?)?.close()
            it.set(null, null)
        }
        MyApplication.isFirstBank = true
        MyApplication.isFirstBus = true
        MyApplication.isFirstCredit = true
        MyApplication.isFirstDoor = true
        MyApplication.isFirstID = true
        MyApplication.setFirstHome(true)
        // Drops the default EventBus and the subscribers this test's activities left on it.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The next activity started from anywhere in the app. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Runs the main looper (and lets background work finish) until [done], for at most 5 s. */
    fun await(done: () -> Boolean) {
        // Wall-clock bound, because idleFor moves the looper's own clock.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The sleep lets background threads, such as database and network work, run between
            // looper passes.
            Thread.sleep(10)
        }
    }
}
