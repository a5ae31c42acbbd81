// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// a native ad request: makeAdRequest loads at once, getNativeAd hands out the loaded ad.
package com.anythink.nativead.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATNative {

    private final Context mContext;
    private final ATNativeNetworkListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        // The placement id is ignored here; the SDK loads that placement's ads.
        mContext = context;
        mListener = listener;
    }

    /** Request settings: "key_width" and "key_height" (px) size the rendered ad. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        mNativeAd = new NativeAd(mContext, mLocalExtra);
        mListener.onNativeAdLoaded();
    }

    /** The loaded ad, handed out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd nativeAd = mNativeAd;
        mNativeAd = null;
        return nativeAd;
    }
}
