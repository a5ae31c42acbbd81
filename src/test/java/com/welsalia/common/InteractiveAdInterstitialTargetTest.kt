/*
 * Checks that an image interstitial, once its bitmap is ready, shows as a dialog whose image click
 * opens the ad URL in a web page and then closes the dialog. The target URL comes from the
 * "interactive_ad_interstitial_url" switch. The test therefore turns the switch on at ApiServer
 * and reloads AdOptionUtil before building the target. tearDown resets the server and reloads
 * again, so a cached switch does not carry into later tests.
 */
package com.welsalia.common

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AdOptionUtil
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
class InteractiveAdInterstitialTargetTest {

    @After
    fun tearDown() {
        ApiServer.reset()
        runBlocking { AdOptionUtil.load() }
    }

    @Test
    fun imageDialogJumpsToTheAdUrlAndCloses() {
        // The third argument is the switch's extra value, and it becomes the page the click opens.
        ApiServer.setSwitch("interactive_ad_interstitial_url", true, "http://127.0.0.1/ad")
        runBlocking { AdOptionUtil.load() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Calling onResourceReady directly with a 1×1 bitmap gives the target a ready image
        // without loading anything.
        InteractiveAdInterstitialTarget(activity, "http://127.0.0.1/ad.png")
            .onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null)
        // The dialog is added through a fragment transaction, so the main looper must run before
        // the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

        dialog.requireView().findViewById<View>(R.id.iv_ad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The web page is started in FragmentContainerActivity, which carries WebPageFragment's
        // arguments as a bundle extra.
        val arguments = shadowOf(activity).nextStartedActivity.getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS)!!
        assertEquals("http://127.0.0.1/ad", arguments.getString(WebPageFragment.INTENT_URL))
        // Once clicked, the dialog's tag no longer resolves to a fragment, so the dialog has been
        // removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag(dialog.tag))
    }
}
