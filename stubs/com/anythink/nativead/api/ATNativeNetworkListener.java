// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// the load listener of a native ad request.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
