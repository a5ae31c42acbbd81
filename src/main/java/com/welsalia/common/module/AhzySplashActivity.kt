package com.welsalia.common.module

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.welsalia.common.R
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.launch

/**
 * 开屏页: shows [getLayoutId], loads the ad switches on a cold launch, then shows the splash ad
 * into `splash_ad_container` when its switch is on ("splash_ad"; "bg_splash_ad" on a hot launch)
 * and calls [onSplashClosed] once the ad is closed, or at once when it is off.
 */
abstract class AhzySplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Set by AhzyApplication when it shows the splash again on the app's return from the
         * background.
         */
        const val EXTRA_HOT_LAUNCH = "ahzy_hot_launch"
    }

    private var mSplashAd: ATSplashAd? = null
    /**
     * Makes onSplashClosed run at most once, whichever path gets there.
     */
    private var mSplashClosed = false

    /**
     * 开屏广告位 id
     */
    abstract fun getPlacementId(): String

    open fun getLayoutId(): Int = R.layout.ahzy_activity_splash

    abstract fun onSplashClosed()

    /**
     * False when the extra is absent, that is, on a cold launch.
     */
    fun isHotLaunch(): Boolean = intent.getBooleanExtra(EXTRA_HOT_LAUNCH, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // lifecycleScope drops this work if the activity is destroyed before the switches load.
        lifecycleScope.launch {
            // A hot launch reuses the switches that were loaded on the cold launch.
            if (!isHotLaunch()) AdOptionUtil.load()
            if (AdOptionUtil.adIsShow(if (isHotLaunch()) "bg_splash_ad" else "splash_ad")) showSplashAd() else closeSplash()
        }
    }

    private fun showSplashAd() {
        mSplashAd = ATSplashAd(this, getPlacementId(), object : ATSplashAdListener {
            override fun onAdLoaded() {
                // The ad is shown only once it has loaded; the layout from getLayoutId must
                // contain splash_ad_container.
                mSplashAd?.show(this@AhzySplashActivity, findViewById<ViewGroup>(R.id.splash_ad_container))
            }

            override fun onAdShow(adInfo: ATAdInfo) {}

            override fun onAdDismiss(adInfo: ATAdInfo) {
                closeSplash()
            }
        })
        mSplashAd?.loadAd()
    }

    private fun closeSplash() {
        if (mSplashClosed) return
        mSplashClosed = true
        onSplashClosed()
    }
}
