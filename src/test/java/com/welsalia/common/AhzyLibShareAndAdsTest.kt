/*
 * Tests AhzyLib's plugin hooks and web-based ad and customer-service features in TestApp under
 * Robolectric. Plugins are dynamic proxies that log each call's method name and arguments in
 * calls, dropping coroutine continuations. The tests cover share calls, the store ad plugin that
 * is accepted only after the privacy agreement, customer service through a plugin or a web form,
 * and interactive float and banner ads. Each ad appears only when its server switch is on and
 * opens its URL in WebPageFragment. After each test, ApiServer is reset and the ad options are
 * reloaded so later tests start from the defaults.
 */
package com.welsalia.common

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import apiserver.ApiServer
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.plugin.ISharePlugin.SharePlatform.QQ
import com.welsalia.common.plugin.ISharePlugin.SharePlatform.WECHAT
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AhzyLibShareAndAdsTest {

    private val app = RuntimeEnvironment.getApplication() as TestApp
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val content = activity.findViewById<FrameLayout>(android.R.id.content)
    /**
     * Each entry is a method name with its arguments, in call order, and is shared by every proxy
     * a test creates.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** A plugin as the SDK's caller hands it in: it notes each call. */
    private inline fun <reified T> plugin() = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().filter { it !is Continuation<*> }
    } as T

    private fun request(url: String) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest

    /**
     * The web page is opened through FragmentContainerActivity, so the URL sits in the arguments
     * bundle rather than directly in the intent.
     */
    private fun openedUrl() = shadowOf(activity).nextStartedActivity
        .getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS)!!.getString(WebPageFragment.INTENT_URL)

    @After
    fun tearDown() {
        ApiServer.reset()
        // Reloading after the reset gives the next test the default switch values.
        runBlocking { AdOptionUtil.load() }
    }

    @Test
    fun sharesReachTheRegisteredPluginAndHoldTheBackgroundSplash() {
        AhzyLib.shareH5(activity, "http://a", "t", "d")
        // The flag is set even before any share plugin is registered.
        assertTrue(app.isBgSplashAdPaused)

        AhzyLib.registerSharePlugin(plugin(), "wxId", "wxSecret", "qqId", "qqSecret")
        AhzyLib.shareH5(activity, "http://a", "t", "d")
        AhzyLib.shareImage(activity, "img", sharePlatform = WECHAT)
        AhzyLib.shareMusic(activity, "m", "j")
        AhzyLib.shareVideo(activity, "v", sharePlatform = QQ)
        AhzyLib.releaseShare(activity)
        // The plugin sees every parameter, defaults included, so each list shows the defaults
        // AhzyLib fills in: the nulls and booleans after the explicit values.
        assertEquals(listOf(
            "init" to listOf(app, "wxId", "wxSecret", "qqId", "qqSecret"),
            "shareH5" to listOf(activity, "http://a", "t", "d", null, true, null, null),
            "shareImage" to listOf(activity, "img", null, null, false, WECHAT, null),
            "shareMusic" to listOf(activity, "m", "j", null, null, null, true, null, null),
            "shareVideo" to listOf(activity, "v", null, null, null, false, QQ, null),
            "release" to listOf(activity)), calls)
    }

    @Test
    fun storeAdPluginIsTakenOnlyAfterThePrivacyAgreement() = runBlocking {
        // Before the agreement is stored, registering fails and an upload reaches no plugin, so
        // nothing is logged.
        assertThrows(Throwable::class.java) { AhzyLib.registerStoreAdvertisingPlugin(plugin()) }
        AhzyLib.storeAdvertisingUserAdUpUpload()
        assertTrue(calls.isEmpty())

        AhzySpHelper.setAgreement(app, true)
        AhzyLib.registerStoreAdvertisingPlugin(plugin<IStoreAdvertisingPlugin>())
        AhzyLib.storeAdvertisingUserAdUpUpload()
        assertEquals("init" to listOf(app, "https://ads.example"), calls[0])
        // The upload is passed on to the plugin with the AD_UP action and a null second argument.
        assertEquals("storeAdvertisingUserActionUpload" to listOf("AD_UP", null), calls[1])
    }

    @Test
    fun customerServiceThroughThePluginOrTheWebForm() {
        AhzyLib.registerWeChatCustomerServicePlugin(plugin<IWeChatCustomerServicePlugin>(), "wx", "corp", "secret")
        // Once a plugin is registered, customer service goes through it and not through the web
        // form.
        runBlocking { AhzyLib.startCustomerService(app, {}, {}) }
        assertEquals(listOf("init", "startCustomerService"), calls.map { it.first })

        // the form hands its weixin:// link to WeChat; with no app to take it, the fail callback
        val done = mutableListOf<Any>()
        for (noWeChat in listOf(false, true)) {
            // With checkActivities(true), an intent no activity can resolve throws
            // ActivityNotFoundException. The second run therefore takes the fail path, and the
            // first run records its intent.
            shadowOf(app).checkActivities(noWeChat)
            AhzyLib.startCustomerService(activity, "https://kf.example/form", { done += "ok" }, { done += it })
            val web = content.children.filterIsInstance<WebView>().single()
            // the page's scripts reach no app files
            assertFalse(web.settings.allowFileAccess || web.settings.allowFileAccessFromFileURLs)
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request("weixin://dl/business/?t=1")))
            // Either way the WebView is taken out of the content frame after the link is handed
            // off, so each run finds exactly one WebView.
            assertNull(web.parent)
        }
        // Only the first run's intent is recorded, since the second one threw.
        assertEquals("weixin://dl/business/?t=1", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("ok", done[0])
        assertTrue(done[1] is ActivityNotFoundException)
    }

    @Test
    fun interactiveFloatImageAndBannerShowOnlyWithTheirSwitchesAndOpenTheirPages() {
        val banner = FrameLayout(activity)
        for (ad in listOf("float", "banner")) {
            // The image and target switches are off but carry the values the ads use; only the
            // show switches decide whether the ads appear.
            ApiServer.setSwitch("interactive_ad_${ad}_image", false, "http://127.0.0.1/$ad.png")
            ApiServer.setSwitch("interactive_ad_${ad}_url", false, "http://127.0.0.1/$ad")
        }
        for (on in listOf(false, true)) {
            ApiServer.setSwitch("interactive_ad_float", on, null)
            ApiServer.setSwitch("interactive_ad_banner", on, null)
            runBlocking { AdOptionUtil.load() }
            AhzyLib.initInteractiveAdFloatImage(activity)
            AhzyLib.initInteractiveAdBanner(banner)
            // With the switches off neither ad is added, and with them on each appears.
            assertEquals(on, banner.childCount == 1)
            assertEquals(on, content.findViewWithTag<View>("interactiveAdFloatImage") != null)
        }
        AhzyLib.initInteractiveAdFloatImage(activity)
        // once, however often it is asked for
        val float = content.children.single { it.tag == "interactiveAdFloatImage" }
        float.performClick()
        assertEquals("http://127.0.0.1/float", openedUrl())
        banner.children.single().performClick()
        assertEquals("http://127.0.0.1/banner", openedUrl())
    }
}
