/*
 * Checks that the Timber extensions ds, vs, iss, ws and es log at debug, verbose, info, warn and
 * error priority. Each also sends a statistics event to ApiServer named "log", with the level as
 * its action and the message under "msg" in its JSON extra. The test tree is uprooted in tearDown
 * because Timber's planted trees are global.
 */
package com.welsalia.common.util

import android.util.Log
import apiserver.ApiServer
import com.welsalia.common.TestApp
import com.welsalia.common.awaitMain
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzyKtxTest {

    private val levels = listOf("debug", "verbose", "info", "warn", "error")
    private val logged = mutableListOf<Pair<Int, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only the test's own messages are recorded, so any other logging does not disturb the
            // comparison.
            if (message in levels) logged += priority to message
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        ApiServer.reset()
    }

    @Test
    fun eachLevelIsLoggedAndSentAsALogEvent() {
        Timber.plant(tree)
        Timber.ds("debug")
        Timber.vs("verbose")
        Timber.iss("info")
        Timber.ws("warn")
        Timber.es("error")
        // Zipping the priorities with the messages gives the exact ordered pairs expected, e.g.
        // (Log.DEBUG, "debug") first.
        assertEquals(listOf(Log.DEBUG, Log.VERBOSE, Log.INFO, Log.WARN, Log.ERROR).zip(levels), logged)

        // Sending is asynchronous, so the main looper runs until all five events arrive; their
        // order is not fixed, hence the set comparison.
        awaitMain { ApiServer.statistics().size == 5 }
        val sent = ApiServer.statistics().map { listOf(it["name"], it["action"], JSONObject(it["extra"] as String)["msg"]) }
        assertEquals(levels.map { listOf("log", it, it) }.toSet(), sent.toSet())
    }
}
