// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// what a shown reward video reports.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

public interface ATRewardVideoAutoEventListener {
    void onReward(ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);
}
