/*
 * Holds home-screen flags; HomeFragment clears isShowDialog after a watched reward ad to skip the
 * unlock dialog.
 */
package com.fenvodor.accesscard.module.home

import android.app.Application
import com.fenvodor.accesscard.module.base.MYBaseViewModel

class HomeFragmentViewModel(
    val app: Application
) : MYBaseViewModel(app) {

    /**
     * 是否显示解锁弹窗
     */
    var isShowDialog = true

    /**
     * 是否展示插屏
     */
    var isShowInterstitial = true
}
