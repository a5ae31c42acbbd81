// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// a splash ad: loadAd loads at once; show puts a placeholder into the container and, after
// SHOW_MILLIS on the main looper, takes it out again and reports the dismissal.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {

    public static final long SHOW_MILLIS = 3000;

    private final ATSplashAdListener mListener;

    /**
     * placementId is ignored here; the SDK requests ads for it.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mListener.onAdLoaded();
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo adInfo = new ATAdInfo();
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShow(adInfo);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(placeholder);
            mListener.onAdDismiss(adInfo);
        }, SHOW_MILLIS);
    }
}
