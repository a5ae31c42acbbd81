/*
 * Checks that the privacy URL for a null channel is an inline base64 HTML data URL. It also checks
 * that WebPageFragment, started with that URL and a title, hands exactly that URL to its WebView.
 * The page is hosted by rebuilding FragmentContainerActivity from the intent the start helper
 * sent.
 */
package com.welsalia.common.module.web

import android.app.Activity
import android.webkit.WebView
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.R
import com.welsalia.common.TestApp
import com.welsalia.common.util.ChannelUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WebPageFragmentTest {

    @Test
    fun webPageLoadsThePrivacyPolicy() {
        val url = ChannelUtil.getPrivacyUrl(null)
        // Because the page is a data URL, its content is carried in the URL itself rather than
        // fetched from a server.
        assertTrue(url.startsWith("data:text/html;charset=utf-8;base64,"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebPageFragment.start(activity, url, "隐私政策")
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        // Robolectric's WebView shadow records the last URL passed to it rather than rendering
        // anything, so equality here proves the fragment passed the URL unchanged.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
