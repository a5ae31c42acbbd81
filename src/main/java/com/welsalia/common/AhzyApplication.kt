package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.net.NetConfig
import com.welsalia.common.util.AdOptionUtil

/**
 * The application of an app using the library. When the app comes back from the background, the
 * launcher (an [AhzySplashActivity]) is shown again as a hot launch, with the "bg_splash_ad"
 * switch on and unless [pauseBgSplashAd] holds it back (e.g. while the user is in a pay or share
 * client).
 */
open class AhzyApplication : Application() {

    @Volatile
    var isBgSplashAdPaused = false
        private set

    private var startedActivities = 0
    private var inBackground = false

    override fun onCreate() {
        super.onCreate()
        // the stored user's token goes with every request
        AhzySpHelper.getUser(this)?.token?.let { NetConfig.COMMON_HEADERS["Authorization"] = it }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0 && inBackground) {
                    inBackground = false
                    if (activity !is AhzySplashActivity && !isBgSplashAdPaused && AdOptionUtil.adIsShow("bg_splash_ad")) {
                        val launcher = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return
                        startActivity(Intent().setComponent(launcher)
                            .putExtra(AhzySplashActivity.EXTRA_HOT_LAUNCH, true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0 && !activity.isChangingConfigurations) inBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun pauseBgSplashAd() {
        isBgSplashAdPaused = true
    }

    fun resumeBgSplashAd() {
        isBgSplashAdPaused = false
    }
}
