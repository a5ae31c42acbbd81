// Stand-in for the TopOn ad SDK (com.anythink), an ad service that is not served: plain, no network;
// a loaded native ad, rendered as a plain placeholder view.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class NativeAd {

    private final Context mContext;
    private final Map<String, Object> mLocalExtra;

    NativeAd(Context context, Map<String, Object> localExtra) {
        mContext = context;
        mLocalExtra = localExtra;
    }

    /** Replaces what the view holds with this ad's placeholder. */
    public void renderAdContainer(ATNativeAdView view) {
        Object width = mLocalExtra.get("key_width");
        Object height = mLocalExtra.get("key_height");
        TextView placeholder = new TextView(mContext);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        view.removeAllViews();
        view.addView(placeholder, new FrameLayout.LayoutParams(
                width instanceof Integer ? (Integer) width : ViewGroup.LayoutParams.MATCH_PARENT,
                height instanceof Integer ? (Integer) height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
