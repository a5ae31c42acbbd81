/*
 * Contract for a share plugin. init takes the WeChat and QQ app ids and secrets; the four share
 * methods send a web page, an image, music or a video, and each reports through an optional
 * ShareListener. release also takes an activity.
 */
package com.welsalia.common.plugin

import android.app.Activity
import android.app.Application

interface ISharePlugin {

    /**
     * The four targets a share goes to when the platform panel is not shown.
     */
    enum class SharePlatform {
        WECHAT,
        WECHAT_MOMENTS,
        QQ,
        QZONE
    }

    interface ShareListener {
        /**
         * Either platform or throwable may be null, so a listener must not count on both being
         * there.
         */
        fun onResult(platform: SharePlatform?, success: Boolean, throwable: Throwable?)
    }

    fun init(app: Application, wechatAppId: String, wechatAppSecret: String, qqAppId: String, qqAppSecret: String)

    /**
     * In each share, [showPlatformPanel] true lets the user pick the platform, else [sharePlatform]
     * is used. Images and thumbnails are a url, a file, a Bitmap or a resource id.
     */
    fun shareH5(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        thumbImage: Any?,
        showPlatformPanel: Boolean,
        sharePlatform: SharePlatform?,
        shareListener: ShareListener?
    )

    fun shareImage(
        activity: Activity,
        image: Any,
        title: String?,
        thumbImage: Any?,
        showPlatformPanel: Boolean,
        sharePlatform: SharePlatform?,
        shareListener: ShareListener?
    )

    fun shareMusic(
        activity: Activity,
        musicUrl: String,
        musicJumpUrl: String,
        title: String?,
        desc: String?,
        thumbImage: Any?,
        showPlatformPanel: Boolean,
        sharePlatform: SharePlatform?,
        shareListener: ShareListener?
    )

    fun shareVideo(
        activity: Activity,
        videoUrl: String,
        title: String?,
        desc: String?,
        thumbImage: Any?,
        showPlatformPanel: Boolean,
        sharePlatform: SharePlatform?,
        shareListener: ShareListener?
    )

    fun release(activity: Activity)
}
