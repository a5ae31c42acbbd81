// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// the auto-loading interstitial: init loads the placements at once, show shows the ad and closes it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitialAutoAd {

    private static final Map<String, Map<String, Object>> sLocalExtras = new HashMap<>();

    /** Request settings of a placement (e.g. its width), used by its next loads. */
    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
        sLocalExtras.put(placementId, localExtra);
    }

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String placementId : placementIds) {
            listener.onInterstitialAutoLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (listener == null) return;
        ATAdInfo adInfo = new ATAdInfo();
        listener.onInterstitialAdShow(adInfo);
        // Closes at once here; the SDK closes it when the user does.
        listener.onInterstitialAdClose(adInfo);
    }
}
