// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// what a splash ad reports: loaded, shown, dismissed.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onAdShow(ATAdInfo adInfo);

    void onAdDismiss(ATAdInfo adInfo);
}
