/*
 * Checks WelcomeActivity's two launch paths. On a cold launch, the splash ad fills its container
 * and HomeTabActivity starts only once the ad's show time has passed, after which the welcome
 * screen finishes. A hot launch is flagged by AhzySplashActivity.EXTRA_HOT_LAUNCH and only
 * finishes, starting nothing.
 */
package com.fenvodor.accesscard.module.welcome

import android.content.Intent
import android.view.ViewGroup
import com.anythink.splashad.api.ATSplashAd
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.welsalia.common.module.AhzySplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @get:Rule
    val rule = AppTestRule("splash_ad")

    @Test
    fun coldLaunchShowsTheSplashAdThenOpensHomeTabs() {
        assertTrue(rule.app is MyApplication)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val container = welcome.findViewById<ViewGroup>(R.id.splash_ad_container)
        // This waits until the ad has put a view into the container.
        rule.await { container.childCount > 0 }
        // Nothing may start while the ad is still on screen.
        assertNull(rule.nextStarted())

        // Advancing the main looper clock by ATSplashAd.SHOW_MILLIS lets the ad's display time run
        // out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS))
        assertEquals(HomeTabActivity::class.java.name, rule.nextStarted()!!.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun hotLaunchOnlyClosesTheSplash() {
        val intent = Intent(rule.app, WelcomeActivity::class.java).putExtra(AhzySplashActivity.EXTRA_HOT_LAUNCH, true)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // With the hot-launch extra, finishing is the only expected effect. The null below
        // confirms that home was not started again.
        rule.await { welcome.isFinishing }
        assertNull(rule.nextStarted())
    }
}
