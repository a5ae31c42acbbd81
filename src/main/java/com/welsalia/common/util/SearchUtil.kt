/*
 * Opens a search results web page for a query. gotoSearchWeb takes a URL template from the
 * "search_ad_platform" ad option, puts the encoded query into it through appendSearch, and starts
 * WebPageFragment with the result. A missing or empty URL makes the call return silently, and a
 * failure to start the page is logged rather than thrown.
 */
package com.welsalia.common.util

import android.net.Uri
import android.text.TextUtils
import com.welsalia.common.module.web.WebPageFragment
import timber.log.Timber

class SearchUtil {

    companion object {
        private const val SEARCH_TXT = "{searchTxt}"
        private const val SEARCH_AD_PLATFORM = "search_ad_platform"
    }

    fun gotoSearchWeb(any: Any, info: String, title: String = "搜索") {
        var url = getUrl()
        if (url == null || url.isEmpty()) {
            return
        }
        url = appendSearch(url, info)
        Timber.i("append url:$url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            WebPageFragment.start(any, url, title)
        } catch (throwable: Throwable) {
            Timber.e("start failed:$throwable")
        }
    }

    private fun appendSearch(url: String, info: String): String {
        // Every "{searchTxt}" in the URL is replaced by the URL-encoded query; a URL without the
        // placeholder opens unchanged.
        if (url.contains(SEARCH_TXT)) {
            return url.replace(SEARCH_TXT, Uri.encode(info))
        }
        return url
    }

    private fun getUrl(): String? {
        var ret: String? = null
        // The URL is read only while this ad option is shown; otherwise null comes back and no
        // page opens.
        if (AdOptionUtil.adIsShow(SEARCH_AD_PLATFORM)) {
            ret = AdOptionUtil.extraValue(SEARCH_AD_PLATFORM)
        }
        return ret
    }

}
