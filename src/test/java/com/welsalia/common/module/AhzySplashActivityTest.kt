/*
 * Drives AhzySplashActivity through a subclass that counts onSplashClosed calls. It covers the
 * launch path gated by "splash_ad" and the return-from-background path gated by "bg_splash_ad".
 * The first test waits for the ad view to appear in the container, then advances the clock by
 * ATSplashAd.SHOW_MILLIS to see the splash close once and empty the container. With the switch
 * off, the splash closes without adding any view. The second test cycles a plain activity through
 * background and foreground to see whether the application starts a hot-launch splash.
 */
package com.welsalia.common.module

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import apiserver.ApiServer
import com.anythink.splashad.api.ATSplashAd
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.TestApp
import com.welsalia.common.awaitMain
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzySplashActivityTest {

    /**
     * Smallest concrete splash: it has a fixed placement id and a counter, so tests can assert
     * exactly how often the close was reported.
     */
    class Splash : AhzySplashActivity() {
        var closed = 0
        override fun getPlacementId() = "splash"
        override fun onSplashClosed() {
            closed++
        }
    }

    @After
    fun tearDown() {
        ApiServer.reset()
        runBlocking { AdOptionUtil.load() }
    }

    @Test
    fun closesAfterTheAdOrAtOnceWhenItsSwitchIsOff() {
        ApiServer.setSwitch("splash_ad", true, null)
        val shown = Robolectric.buildActivity(Splash::class.java).setup().get()
        val container = shown.findViewById<ViewGroup>(R.id.splash_ad_container)
        // awaitMain is used instead of a single idle because the ad view is added asynchronously.
        awaitMain { container.childCount > 0 }
        assertEquals(0, shown.closed)
        // idleFor moves the main looper's clock forward by the ad's show time, which fires the
        // delayed close; closed goes from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS))
        assertEquals(1, shown.closed)
        assertEquals(0, container.childCount)

        // A new activity built with the switch off must report its close without any clock
        // advance; awaitMain waits for closed == 1.
        ApiServer.setSwitch("splash_ad", false, null)
        val off = Robolectric.buildActivity(Splash::class.java).setup().get()
        awaitMain { off.closed == 1 }
        assertEquals(0, off.findViewById<ViewGroup>(R.id.splash_ad_container).childCount)
    }

    @Test
    fun returningFromTheBackgroundShowsTheSplashUnlessPaused() {
        ApiServer.setSwitch("bg_splash_ad", true, null)
        runBlocking { AdOptionUtil.load() }
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        // While the background splash is paused, a full pause-to-resume cycle must start no
        // activity.
        AhzyLib.pauseBgSplashAd()
        page.pause().stop().restart().resume()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        AhzyLib.resumeBgSplashAd()
        // The check follows restart() with no resume(), so the splash intent must already be
        // started by the time the activity restarts.
        page.pause().stop().restart()
        val splash = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The extra defaults to false here, so true proves the splash was started as a hot launch.
        assertTrue(splash.getBooleanExtra(AhzySplashActivity.EXTRA_HOT_LAUNCH, false))
    }
}
