/*
 * Checks that RewardAdHelper.autoShow reports load, reward and close, in that order, when the page
 * is in the foreground. In the background only the load is reported, and after release() nothing
 * is reported at all. The provider reads pageState each time it is asked, so a test sets the state
 * before showing. Events from the load listener and the video listener share one list, which
 * checks their relative order too.
 */
package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardAdHelperTest {

    private val events = mutableListOf<String>()
    private var pageState = PageState.FOREGROUND

    /**
     * Each call builds a new activity and helper, so a release() in one run does not affect
     * another.
     */
    private fun helper() = RewardAdHelper(
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
        object : PageStateProvider {
            override fun getPageState() = pageState
        },
        object : SimpleATRewardVideoAutoEventListener() {
            override fun onReward(adInfo: ATAdInfo?) {
                events += "reward"
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                events += "closed"
            }
        })

    /**
     * Extension used by both tests: it starts placement "p1" with a load listener that records
     * "loaded p1" on success or "failed" on failure.
     */
    private fun RewardAdHelper.show() = autoShow(placeId = "p1", listener = object : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoaded(placementId: String?) {
            events += "loaded $placementId"
        }

        override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
            events += "failed"
        }
    })

    @Test
    fun shownVideoRewardsThenCloses() {
        helper().show()
        assertEquals(listOf("loaded p1", "reward", "closed"), events)
    }

    @Test
    fun nothingPlaysInBackgroundOrAfterRelease() {
        pageState = PageState.BACKGROUND
        helper().show()
        // In the background the ad still loads, but neither reward nor close is reported.
        assertEquals(listOf("loaded p1"), events)

        pageState = PageState.FOREGROUND
        // After release() not even the load is reported: the list still holds only the entry from
        // the background run.
        helper().apply { release() }.show()
        assertEquals(listOf("loaded p1"), events)
    }
}
