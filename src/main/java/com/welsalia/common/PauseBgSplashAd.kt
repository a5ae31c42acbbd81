/*
 * Suspends for 30 seconds, then resumes background splash ads through AhzyLib.
 */
package com.welsalia.common

import kotlinx.coroutines.delay

/**
 * 30秒后恢复后台开屏广告
 */
suspend fun pauseBgSplashAdTask() {
    delay(30 * 1000)
    AhzyLib.resumeBgSplashAd()
}
