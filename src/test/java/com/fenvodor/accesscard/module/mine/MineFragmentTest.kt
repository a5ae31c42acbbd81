/*
 * Drives the 我的 tab of the home screen and checks what each of its rows starts. The feedback row
 * opens a page whose submission reaches the test ApiServer, the two agreement rows open web pages
 * on the channel's URLs, and the contact row copies a mail address and shows a toast. openMine
 * builds HomeTabActivity and switches to tab index 3, tap clicks the one view carrying a row's
 * text, and startedPage checks and launches the intent that tap queued. A second test turns the
 * "native_mine" switch off and reloads ad options before the tab opens, then expects an empty
 * flContent.
 */
package com.fenvodor.accesscard.module.mine

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import apiserver.ApiServer
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.fenvodor.accesscard.module.home.HomeTabActivityTest
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.ChannelUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabActivityTest.FrameworkTabHost::class, HomeTabActivityTest.FrameworkTabSpec::class])
class MineFragmentTest {

    /**
     * The same "native_mine" key is what the second test switches off through ApiServer.setSwitch.
     */
    @get:Rule
    val rule = AppTestRule("native_mine")

    /** The 我的 tab of the home screen. */
    private fun openMine(): MineFragment {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Index 3 has to be the tab whose fragment is tagged 我的, or the cast in the return fails.
        home.mViewBinding.tabhost.tabWidget.getChildTabViewAt(3).performClick()
        // The tab switch commits its fragment through the main looper, so it has to run before the
        // fragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.findFragmentByTag("我的") as MineFragment
    }

    /**
     * findViewsWithText matches views whose text contains the row, ignoring case. single() fails
     * the test unless exactly one view matches, so a renamed or duplicated row shows up here.
     */
    private fun MineFragment.tap(row: String) =
        ArrayList<View>().also { requireView().findViewsWithText(it, row, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    /** Runs the page that the last tap started in its host activity. */
    private fun startedPage(fragment: Class<*>): FragmentContainerActivity {
        // nextStarted gives null when the tap started nothing, and the !! then fails the test.
        val intent = rule.nextStarted()!!
        // The started intent names the hosted fragment's class in EXTRA_FRAGMENT, which is how
        // each row's target is told apart.
        assertEquals(fragment.name, intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    }

    @Test
    fun rowsOpenFeedbackAndAgreementsCopyTheMailAndTheNativeAdShows() {
        val mine = openMine()
        // One child in flContent is what this test takes as the native ad being shown.
        assertEquals(1, mine.mViewBinding.flContent.childCount)

        mine.tap("意见反馈")
        val feedback = startedPage(FeedbackFragment::class.java)
        feedback.findViewById<EditText>(R.id.et_content).setText("门禁卡读不出")
        feedback.findViewById<Button>(R.id.btn_submit).performClick()
        // The feedback page finishes only after its submission, so the server check below waits on
        // this.
        rule.await { feedback.isFinishing }
        // Exactly one record is expected, keyed "content" with the typed text.
        assertEquals(listOf(mapOf("content" to "门禁卡读不出")), ApiServer.feedbacks())

        mine.tap("用户协议")
        val user = startedPage(WebPageFragment::class.java)
        // The shadow WebView remembers the last URL it loaded, which must be the channel's user
        // agreement URL.
        assertEquals(ChannelUtil.getUserUrl(rule.app), shadowOf(user.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        mine.tap("隐私政策")
        val privacy = startedPage(WebPageFragment::class.java)
        assertEquals(ChannelUtil.getPrivacyUrl(rule.app), shadowOf(privacy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        mine.tap("联系我们")
        val clipboard = rule.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must be the support mail address.
        assertEquals("support@mail.example", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noNativeAdWhenItsSwitchIsOff() {
        ApiServer.setSwitch("native_mine", false, null)
        // AdOptionUtil.load is suspending, so it runs in runBlocking. It has to finish before
        // openMine so that the switch turned off above is what the tab reads.
        runBlocking { AdOptionUtil.load() }
        assertEquals(0, openMine().mViewBinding.flContent.childCount)
    }
}
