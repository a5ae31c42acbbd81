// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// the auto-loading reward video: init loads the placements at once, show plays to the reward and closes.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAutoAd {

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            listener.onRewardVideoAutoLoaded(placementId);
        }
    }

    /** The video is watched to its end: the reward comes first, then the close. */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        // placementId is ignored; the SDK plays that placement's video.
        ATAdInfo adInfo = new ATAdInfo();
        listener.onReward(adInfo);
        listener.onRewardedVideoAdClosed(adInfo);
    }
}
