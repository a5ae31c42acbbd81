/*
 * Checks that InterstitialAdHelper.autoShow, with a page-state provider reporting FOREGROUND,
 * shows the placement's ad and closes it, reporting show and then close to the listener. Both
 * events are in the list right after autoShow returns, with no looper idling, so in this setup
 * they are delivered synchronously.
 */
package com.welsalia.topon.module.interstitial

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialAdHelperTest {

    @Test
    fun showsAndClosesInForeground() {
        val events = mutableListOf<String>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The helper reads the page state from this provider; the test fixes it at FOREGROUND.
        val provider = object : PageStateProvider {
            override fun getPageState() = PageState.FOREGROUND
        }
        InterstitialAdHelper(activity, provider, object : ATInterstitialAutoEventListener {
            override fun onInterstitialAdShow(adInfo: ATAdInfo) {
                events += "show"
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo) {
                events += "close"
            }
        }).autoShow("p1")
        // Order matters: the show event must be reported before the close event.
        assertEquals(listOf("show", "close"), events)
    }
}
