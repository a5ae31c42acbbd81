/*
 * Holds the string keys of the ad switches, one per ad placement, naming whether each ad is shown.
 */
package com.fenvodor.accesscard.data.constant

object AdSwitchConstants {
    const val SPLASH_SWITCH = "splash_ad"
    const val NATIVE_SWITCH_MINE = "native_mine"
    const val NATIVE_SWITCH_PACKAGE = "native_card_package"
    //是否展示插屏广告
    const val INTERSTITIAL_SWITCH = "home_interstitial"
    //热启动是否开启开屏广告
    const val HOT_SPLASH_SWITCH = "bg_splash_ad"
    //读取卡片是否打开激励视频
    const val REWARD_SWITCH_READ = "reward_read_card"
    //保存卡片是否打开激励视频
    const val READ_SWITCH_SAVE = "reward_save_card"

}
