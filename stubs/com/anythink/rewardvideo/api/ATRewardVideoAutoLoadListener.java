// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// the auto-load listener of the reward video API.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError error);
}
