package com.welsalia.topon.module.reward;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;

/**
 * Reward video callbacks that do nothing, so a page overrides only the ones it needs. Java, so a
 * Kotlin override may take the ad info as nullable or not.
 */
public class SimpleATRewardVideoAutoEventListener implements ATRewardVideoAutoEventListener {

    @Override
    public void onReward(ATAdInfo adInfo) {
    }

    /**
     * Empty, so a page that does not override it does nothing when the video closes.
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
    }
}
