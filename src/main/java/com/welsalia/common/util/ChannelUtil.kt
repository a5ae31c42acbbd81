package com.welsalia.common.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.welsalia.common.R
import org.koin.java.KoinJavaComponent.inject

object ChannelUtil {
    private const val META_UMENG_CHANNEL = "UMENG_CHANNEL"
    private const val DEFAULT_CHANNEL = "default"

    /**
     * The channel the package was built for: the manifest's UMENG_CHANNEL meta-data.
     */
    fun getUmengChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data block or key gives "default".
        return info.metaData?.getString(META_UMENG_CHANNEL) ?: DEFAULT_CHANNEL
    }

    /**
     * 用户协议: a page of the app's own text, as a data url.
     */
    fun getUserUrl(context: Context?): String =
        page(context, R.string.ahzy_user_agreement_title, R.string.ahzy_user_agreement)

    /**
     * 隐私政策: a page of the app's own text, as a data url.
     */
    fun getPrivacyUrl(context: Context?): String =
        page(context, R.string.ahzy_privacy_policy_title, R.string.ahzy_privacy_policy)

    private fun page(context: Context?, title: Int, text: Int): String {
        // A null context falls back to the Application from Koin, so Koin must already be started.
        val ctx = context ?: inject<Application>(Application::class.java).value
        val appName = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        // The text resource takes the app name as its format argument. Each line becomes its own
        // paragraph, e.g. "a\nb" gives "<p>a</p><p>b</p>".
        val paragraphs = ctx.getString(text, appName).split("\n").joinToString("") { "<p>$it</p>" }
        val html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "</head><body><h3>${ctx.getString(title)}</h3>$paragraphs</body></html>"
        // toByteArray is UTF-8, matching the declared charset. NO_WRAP keeps the Base64 on one
        // line, so the url holds no line breaks.
        return "data:text/html;charset=utf-8;base64," + Base64.encodeToString(html.toByteArray(), Base64.NO_WRAP)
    }
}
