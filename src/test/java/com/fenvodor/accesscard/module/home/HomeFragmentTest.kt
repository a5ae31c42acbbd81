/*
 * Tests the 读卡 button of HomeFragment, hosted as IntentStarter.startFragment hosts it, with ad
 * switches named to AppTestRule. HomeFragmentTest passes no switches: the tap opens ReadCardDialog
 * directly and no dialog fragment appears. HomeFragmentAdsOnTest turns on reward_read_card and
 * home_interstitial. There the first tap shows an unlock dialog, and watching the reward video
 * opens the reader and clears the dialog and the progress. A later tap opens the reader without
 * asking again.
 */
package com.fenvodor.accesscard.module.home

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.dialog.ProgressDialog
import com.fenvodor.accesscard.module.activity.ReadCardDialog
import com.rainy.dialog.CommonDialog
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.base.util.IntentStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Shared helpers for both classes; the switch names are handed straight to AppTestRule.
 */
abstract class HomeFragmentTestBase(vararg switches: String) {

    @get:Rule
    val rule = AppTestRule(*switches)

    /** The home page as IntentStarter.startFragment hosts it. */
    protected fun openHome(): FragmentContainerActivity {
        IntentStarter.create(rule.app).startFragment(HomeFragment::class.java)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, rule.nextStarted()).setup().get()
    }

    /** Taps 读卡; a tap a second after the last one passes the click throttle. */
    protected fun tapReadCard(home: FragmentContainerActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<Button>(R.id.btn_read_card).performClick()
        // Idling after the click lets whatever it posted, a dialog or a start, happen before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A missing intent or component reads as a mismatch instead of a crash.
     */
    protected fun assertReaderOpened() =
        assertEquals(ReadCardDialog::class.java.name, rule.nextStarted()?.component?.className)
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : HomeFragmentTestBase() {

    @Test
    fun readCardOpensTheReaderAtOnceWithTheAdsOff() {
        val home = openHome()
        // with home_interstitial off the first visit stays pending
        assertTrue(MyApplication.isFirstHome())
        tapReadCard(home)
        assertReaderOpened()
        // No dialog fragment of any kind appears: neither an unlock dialog nor a progress dialog.
        assertTrue(home.supportFragmentManager.fragments.none { it is DialogFragment })
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentAdsOnTest : HomeFragmentTestBase("reward_read_card", "home_interstitial") {

    @Test
    fun readCardUnlocksThroughTheRewardAdOnce() {
        val home = openHome()
        // With home_interstitial on, the first-visit flag is used up as soon as the page opens.
        assertFalse(MyApplication.isFirstHome())

        tapReadCard(home)
        // The first tap starts nothing and shows exactly one unlock CommonDialog.
        assertNull(rule.nextStarted())
        val unlock = home.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        // During the following idle the reward video completes, the success toast appears and the
        // reader is started.
        unlock.requireView().findViewById<Button>(R.id.btn_unlock).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("观看视频成功", ShadowToast.getTextOfLatestToast())
        assertReaderOpened()
        assertTrue(home.supportFragmentManager.fragments.none { it is CommonDialog })
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The progress dialog would be in the fragment's child manager, so it is checked there.
        assertTrue(page.childFragmentManager.fragments.none { it is ProgressDialog })

        // The unlock lasts: a second tap opens the reader with no dialog.
        tapReadCard(home)
        assertReaderOpened()
        assertTrue(home.supportFragmentManager.fragments.none { it is CommonDialog })
    }
}
