package com.welsalia.common

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.ContentFrameLayout
import com.welsalia.common.net.MainApi
import com.welsalia.common.util.ChannelUtil
import com.welsalia.statistics.db.entity.StatisticsEntity
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Uploads one statistics row; a failure is only logged.
 */
internal suspend fun addStatisticsTask(action: String?, name: String, obj: String?, extra: JSONObject?) {
    try {
        val app = inject<Application>(Application::class.java).value
        inject<MainApi>(MainApi::class.java).value.uploadStatistics(
            listOf(StatisticsEntity(name, action, obj, extra?.toString())),
            (app as IAhzyParamsProvider).packetSha,
            ChannelUtil.getUmengChannel(app)
        )
    } catch (e: Exception) {
        Timber.d("addStatistics error: ${e.message}")
    }
}

/**
 * The customer-service page hands over to WeChat through a link of its own scheme (weixin://…):
 * that link is opened and the hidden web view taken away. A page that fails to load reports the
 * failure.
 */
internal fun startCustomerServiceWebViewClient(
    webView: WebView,
    rootView: ContentFrameLayout,
    successCallback: () -> Unit,
    failCallback: (Throwable) -> Unit
): WebViewClient = object : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        rootView.removeView(webView)
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            successCallback()
        } catch (e: ActivityNotFoundException) {
            failCallback(e)
        }
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        rootView.removeView(webView)
        failCallback(Throwable(error.description.toString()))
    }
}
