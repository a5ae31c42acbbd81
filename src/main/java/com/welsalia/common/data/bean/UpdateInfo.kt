package com.welsalia.common.data.bean

/**
 * @param forceStatus 强制更新, for the versions from [lowerLimit] to [upperLimit]
 * @param recommendStatus 推荐更新, shown at most [remindCount] times
 * @param tipsStatus 是否提示有新版本
 * @param installPackageSwitch install the apk from [url] rather than go to the app store
 */
data class UpdateInfo(
    val versionCode: Int,
    val content: String,
    val url: String,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0,
    val tipsStatus: Boolean? = null,
    val installPackageSwitch: Boolean = false
)
