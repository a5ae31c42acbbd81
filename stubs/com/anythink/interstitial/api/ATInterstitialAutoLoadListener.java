// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// the auto-load listener of the interstitial API.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError error);
}
