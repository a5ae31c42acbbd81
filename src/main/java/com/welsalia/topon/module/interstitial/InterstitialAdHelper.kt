package com.welsalia.topon.module.interstitial

import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider

/**
 * Loads an interstitial and shows it once it is loaded, if the page is still in front; the
 * show reports to [eventListener].
 */
class InterstitialAdHelper(
    private val activity: FragmentActivity,
    private val pageStateProvider: PageStateProvider,
    private val eventListener: ATInterstitialAutoEventListener? = null
) {

    /**
     * [width] is the ad's width in px; by default 80% of the screen width, which the pages use.
     */
    fun autoShow(
        placementId: String,
        width: Int = activity.resources.displayMetrics.widthPixels * 8 / 10,
        listener: ATInterstitialAutoLoadListener? = null
    ) {
        // Set per placement before init. key_width is in px, e.g. a 1080 px screen gives 864.
        ATInterstitialAutoAd.setLocalExtra(placementId, mapOf<String, Any>("key_width" to width))
        // Each call inits again with a new listener. The caller's listener hears the result before
        // the page check.
        ATInterstitialAutoAd.init(activity, arrayOf(placementId), object : ATInterstitialAutoLoadListener {
            override fun onInterstitialAutoLoaded(placementId: String) {
                listener?.onInterstitialAutoLoaded(placementId)
                // An ad that loads while the page is behind is not shown, and nothing here shows
                // it later.
                if (pageStateProvider.getPageState() == PageState.FOREGROUND) {
                    // eventListener may be null.
                    ATInterstitialAutoAd.show(activity, placementId, eventListener)
                }
            }

            override fun onInterstitialAutoLoadFail(placementId: String, error: AdError) {
                listener?.onInterstitialAutoLoadFail(placementId, error)
            }
        })
    }
}
