/*
 * Drives AhzyLib against the in-process ApiServer under TestApp. The flow covers the errors for
 * login and pay before a session exists, phone-code login, the VIP goods list, logout, update
 * checks with and without a newer version, and uploads of statistics and failures. awaitMain is
 * used for work that finishes after the call returns. Each test resets the server and the cached
 * update info so it starts from the server's defaults.
 */
package com.welsalia.common

import android.app.Activity
import android.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.security.InvalidParameterException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzyLibTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // the update info is kept for the process: each test asks the server afresh
    @After
    fun tearDown() {
        ApiServer.reset()
        // Without clearing it, the cached info from one test would decide the dialog in the next,
        // whatever the server now holds.
        AhzyLib.mUpdateInfo = null
    }

    @Test
    fun loginThroughPhoneCodeThenGoodsAndLogout() = runBlocking {
        var code = 0
        // Before any account exists, this login reports ERROR_CODE_UNREGISTER, and paying without
        // a session reports ERROR_CODE_USER_UNLOGIN.
        AhzyLib.login(activity, LoginChannel.WECHAT) { _, _, errCode, _ -> code = errCode }
        assertEquals(AhzyLib.ERROR_CODE_UNREGISTER, code)
        AhzyLib.pay(activity, PayChannel.WEPAY, 1, 12.0) { _, errCode, _ -> code = errCode }
        assertEquals(AhzyLib.ERROR_CODE_USER_UNLOGIN, code)
        // A number too short to be a phone number is rejected with InvalidParameterException
        // before any code is sent.
        assertThrows(InvalidParameterException::class.java) { runBlocking { AhzyLib.sendLoginPhoneCode("123") } }

        val uuid = AhzyLib.sendLoginPhoneCode("13800138000")
        var user: User? = null
        // The server keeps the code it issued for the returned uuid, so the test logs in with
        // exactly that code.
        AhzyLib.phoneCodeLogin("13800138000", uuid, ApiServer.smsCode(uuid)) { _, u, _ -> user = u }
        awaitMain { user != null }
        assertTrue(AhzyLib.userIsLogin(app))
        // The stored user info carries the same token the login callback returned.
        assertEquals(user!!.token, AhzyLib.getUserInfo(app)!!.token)
        // the hidden 终身会员 is left out, the others come in their sort order
        assertEquals(listOf("年度会员", "月度会员"), AhzyLib.getVipGoodList("vip").map { it.name })

        AhzyLib.logout()
        assertFalse(AhzyLib.userIsLogin(app))
    }

    @Test
    fun noNewerVersionShowsNoDialogAndStatisticsAreUploaded() {
        var dialogShown: Boolean? = null
        // checkAppUpdate goes to the main thread for its dialog, so it isn't run blocking it
        MainScope().launch { dialogShown = AhzyLib.checkAppUpdate(activity) }
        awaitMain { dialogShown != null }
        assertEquals(false, dialogShown)

        AhzyLib.addStatistics("share", "wechat", null, JSONObject().put("page", "mine"))
        awaitMain { ApiServer.statistics().any { it["name"] == "share" } }
        val row = ApiServer.statistics().first { it["name"] == "share" }
        assertEquals("wechat", row["action"])
        // The extra JSON object is uploaded as its string form, and the app id comes from the test
        // setup.
        assertEquals("{\"page\":\"mine\"}", row["extra"])
        assertEquals("test-sha", row["appId"])

        AhzyLib.addFailStatistics("wePay", IllegalStateException("no order"))
        awaitMain { ApiServer.statistics().any { it["name"] == "error" } }
        val fail = ApiServer.statistics().single { it["name"] == "error" }
        assertEquals("wePay", fail["action"])
        val exception = JSONObject(fail["extra"] as String).getString("exception")
        // A failure is uploaded under the name error, with the action given and the exception's
        // stack trace as a string in the extra JSON.
        assertTrue(exception.startsWith("java.lang.IllegalStateException: no order\n\tat "))
    }

    @Test
    fun newerVersionIsTippedAndItsDialogOpensTheStore() {
        ApiServer.setUpdate("versionCode", 2)
        ApiServer.setUpdate("tipsStatus", true)
        // A higher version code with both status flags set makes isNeedTipUpdate true, and
        // checkAppUpdate then shows its dialog.
        ApiServer.setUpdate("recommendStatus", true)
        assertTrue(runBlocking { AhzyLib.isNeedTipUpdate() })
        var dialogShown: Boolean? = null
        MainScope().launch { dialogShown = AhzyLib.checkAppUpdate(activity) }
        awaitMain { dialogShown != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialogShown!! && dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button opens the store page for this package through a market uri and
        // dismisses the dialog.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
    }
}
