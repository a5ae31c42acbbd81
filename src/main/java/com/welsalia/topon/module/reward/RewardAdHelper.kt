package com.welsalia.topon.module.reward

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider

/**
 * Loads a reward video and plays it once it is loaded, if the page is still in front; the
 * play reports to [eventListener]. After [release] nothing is loaded or played.
 */
class RewardAdHelper(
    activity: FragmentActivity,
    private val pageStateProvider: PageStateProvider,
    eventListener: SimpleATRewardVideoAutoEventListener
) {

    /**
     * Nullable so release can drop them; autoShow after release returns at once.
     */
    private var mActivity: FragmentActivity? = activity
    private var mEventListener: SimpleATRewardVideoAutoEventListener? = eventListener

    fun autoShow(placeId: String, listener: ATRewardVideoAutoLoadListener) {
        // This local keeps the activity for a load already started, even if release runs before it
        // ends.
        val activity = mActivity ?: return
        ATRewardVideoAutoAd.init(activity, arrayOf(placeId), object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(placementId: String) {
                // The caller's listener hears the load even after release.
                listener.onRewardVideoAutoLoaded(placementId)
                // Released while loading: the ad is not played.
                val eventListener = mEventListener ?: return
                if (pageStateProvider.getPageState() == PageState.FOREGROUND) {
                    ATRewardVideoAutoAd.show(activity, placementId, eventListener)
                }
            }

            override fun onRewardVideoAutoLoadFail(placementId: String, error: AdError) {
                listener.onRewardVideoAutoLoadFail(placementId, error)
            }
        })
    }

    /**
     * Drops the activity and listener; called from the page's onDestroy.
     */
    fun release() {
        // A load still in progress calls back, and the null listener keeps it from playing.
        mActivity = null
        mEventListener = null
    }
}
