/*
 * Splash screen that supplies an ad placement id and layout to AhzySplashActivity and, when the
 * splash closes, opens HomeTabActivity only if isHotLaunch() is false, then always finishes
 * itself.
 */
package com.fenvodor.accesscard.module.welcome

import android.os.Bundle
import com.welsalia.common.module.AhzySplashActivity
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 启动页
 */
class WelcomeActivity : AhzySplashActivity() {
    /**
     * 指定开屏广告位 id [必须设置]
     */
    override fun getPlacementId(): String = "YOUR_PLACEMENT_ID"

    override fun getLayoutId() = R.layout.activity_welcome

    override fun onSplashClosed() {
        // 是否需要跳转到主页
        if (isHotLaunch().not()) {
            HomeTabActivity.start(this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate so the status bar is made translucent once the activity is
        // created.
        QMUIStatusBarHelper.translucent(this)
    }
}
