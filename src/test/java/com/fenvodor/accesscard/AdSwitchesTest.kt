/*
 * Checks end to end that the server's ad switches decide which ads the app shows. Each test
 * cold-launches the splash, which loads the switches, and then the home screen. The network rule
 * runs outside AppTestRule (order 0 before 1), so for tests named noAnswer… it starts the server
 * and then points the API at a dead port before the switches are loaded. The switches set on the
 * server therefore never arrive, and finished puts the real port back.
 */
package com.fenvodor.accesscard

import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import apiserver.ApiServer
import com.anythink.splashad.api.ATSplashAd
import com.fenvodor.accesscard.module.activity.ReadCardDialog
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.fenvodor.accesscard.module.home.HomeTabActivityTest
import com.fenvodor.accesscard.module.mine.MineFragment
import com.fenvodor.accesscard.module.welcome.WelcomeActivity
import com.welsalia.common.net.Url
import com.welsalia.common.util.AdOptionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabActivityTest.FrameworkTabHost::class, HomeTabActivityTest.FrameworkTabSpec::class])
class AdSwitchesTest {

    /** For the noAnswer… tests, the app's API points at a port nothing listens on, as when the network fails. */
    @get:Rule(order = 0)
    val network = object : TestWatcher() {
        // The port the API server really listens on, kept so that finished can restore it; it
        // stays 0 in other tests, which leave the port alone.
        var livePort = 0

        override fun starting(description: Description) {
            if (!description.methodName.startsWith("noAnswer")) return
            livePort = ApiServer.start()
            // The port of a socket that is opened and closed at once, so nothing listens on it
            // during the test.
            Url.API_PORT = ServerSocket(0).use { it.localPort }
        }

        override fun finished(description: Description) {
            if (livePort != 0) Url.API_PORT = livePort
        }
    }

    @get:Rule(order = 1)
    val rule = AppTestRule()

    /** A cold launch: the splash (which asks the server for the switches), then the home screen it opens. */
    private fun launch(vararg switchesOn: String): HomeTabActivity {
        // Switches are set on the server before the splash asks for them.
        switchesOn.forEach { ApiServer.setSwitch(it, true, null) }
        val start = SystemClock.uptimeMillis()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        rule.await { welcome.isFinishing }
        // A splash that closes sooner than ATSplashAd.SHOW_MILLIS has shown no ad.
        assertTrue("the splash closes without an ad", SystemClock.uptimeMillis() - start < ATSplashAd.SHOW_MILLIS)
        // The home screen is built from the intent the splash started, as the system would start
        // it.
        return Robolectric.buildActivity(HomeTabActivity::class.java, rule.nextStarted()).setup().get()
    }

    private fun HomeTabActivity.mine(): MineFragment {
        // Tab 3 is 我的; idling the looper runs the fragment transaction, so the fragment can be
        // found by its tag.
        mViewBinding.tabhost.tabWidget.getChildTabViewAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentByTag("我的") as MineFragment
    }

    @Test
    fun noAnswerLeavesEverySwitchOffAndEachScreenWithoutAds() {
        // Every switch is on at the server, but none of them reaches the app.
        val home = launch("splash_ad", "home_interstitial", "reward_read_card", "native_mine")
        assertFalse(AdOptionUtil.adIsShow("native_mine"))
        assertTrue(MyApplication.isFirstHome())
        home.findViewById<Button>(R.id.btn_read_card).performClick()
        // With reward_read_card off, the read-card button opens ReadCardDialog straight away.
        assertEquals(ReadCardDialog::class.java.name, rule.nextStarted()!!.component!!.className)
        // No native ad view is added to the Mine page's container.
        assertEquals(0, home.mine().mViewBinding.flContent.childCount)
    }

    @Test
    fun theSwitchesSentAtLaunchTurnTheirPathsOn() {
        // Only native_mine is on, and its container gets exactly one child, the ad view.
        val home = launch("native_mine")
        assertEquals(1, home.mine().mViewBinding.flContent.childCount)
    }
}
