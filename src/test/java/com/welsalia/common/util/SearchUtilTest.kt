/*
 * Checks that SearchUtil.gotoSearchWeb opens nothing while the "search_ad_platform" switch is off.
 * Once the switch is on, it opens a web page titled with the search title. The page URL is the
 * switch's extra with {searchTxt} replaced by the encoded query. AdOptionUtil.load() runs after
 * each switch change because gotoSearchWeb only sees what was last loaded.
 */
package com.welsalia.common.util

import android.app.Activity
import apiserver.ApiServer
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.TestApp
import com.welsalia.common.module.web.WebPageFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SearchUtilTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        ApiServer.reset()
        runBlocking { AdOptionUtil.load() }
    }

    @Test
    fun searchPageUrlComesFromTheSwitch() = runBlocking {
        AdOptionUtil.load()
        SearchUtil().gotoSearchWeb(activity, "门禁卡")
        // After a server reset the switch is off, so no activity starts.
        assertNull(shadowOf(activity).nextStartedActivity)

        ApiServer.setSwitch("search_ad_platform", true, "http://127.0.0.1/s?q={searchTxt}&from=app")
        AdOptionUtil.load()
        SearchUtil().gotoSearchWeb(activity, "门禁卡 a&b")
        val arguments = shadowOf(activity).nextStartedActivity.getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS)!!
        // Worked encoding: the three Chinese characters become their UTF-8 percent escapes, the
        // space becomes %20 rather than +, and & becomes %26 so it cannot split the query. The
        // rest of the template, including &from=app, stays as written.
        assertEquals("http://127.0.0.1/s?q=%E9%97%A8%E7%A6%81%E5%8D%A1%20a%26b&from=app", arguments.getString(WebPageFragment.INTENT_URL))
        assertEquals("搜索", arguments.getString(WebPageFragment.INTENT_TITLE))
    }
}
