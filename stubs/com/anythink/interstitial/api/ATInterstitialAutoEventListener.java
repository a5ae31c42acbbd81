// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// what a shown interstitial reports.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

public interface ATInterstitialAutoEventListener {
    void onInterstitialAdShow(ATAdInfo adInfo);

    void onInterstitialAdClose(ATAdInfo adInfo);
}
