package com.welsalia.topon.module.nativee

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider

/**
 * Loads a native ad and renders it into a container once it is loaded, if the page is still in
 * front.
 */
class NativeAdHelper(
    private val activity: FragmentActivity,
    private val pageStateProvider: PageStateProvider
) {

    /**
     * [width] and [height] (px) size the ad, null leaves the SDK's size; [listener] hears how the
     * load went.
     */
    fun show(placementId: String, container: ATNativeAdView, width: Int?, height: Int?, listener: ATNativeNetworkListener?) {
        // Declared first so the listener can reach it. It is assigned before makeAdRequest, so any
        // load callback finds it set.
        var atNative: ATNative? = null
        atNative = ATNative(activity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                listener?.onNativeAdLoaded()
                if (pageStateProvider.getPageState() == PageState.FOREGROUND) {
                    // If nativeAd is null, nothing is rendered.
                    atNative?.nativeAd?.renderAdContainer(container)
                }
            }

            override fun onNativeAdLoadFail(error: AdError) {
                listener?.onNativeAdLoadFail(error)
            }
        })
        // Only the sizes given are passed, and an empty map leaves the SDK's size.
        val localExtra = HashMap<String, Any>()
        width?.let { localExtra["key_width"] = it }
        height?.let { localExtra["key_height"] = it }
        // Set before makeAdRequest so the request carries the size.
        atNative.setLocalExtra(localExtra)
        atNative.makeAdRequest()
    }
}
