/*
 * Shows the url passed in the arguments in a web view with JavaScript and DOM storage on; the
 * plain WebViewClient keeps followed links inside the view. start puts the url and title into the
 * intent data under INTENT_URL and INTENT_TITLE, and onActivityCreated reads the same keys from
 * the fragment's arguments. The toolbar shows the passed title, or, when that is empty, each title
 * the loaded page reports.
 */
package com.welsalia.common.module.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.databinding.AhzyFragmentWebPageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A web page: loads the url it is started with; without a title the page's own title is shown.
 */
class WebPageFragment : BaseVMFragment<AhzyFragmentWebPageBinding, WebPageViewModel>() {

    companion object {
        const val INTENT_URL = "url"
        const val INTENT_TITLE = "title"

        fun start(any: Any, url: String, title: String = "") {
            IntentStarter.create(any)
                .withData(INTENT_URL, url)
                .withData(INTENT_TITLE, title)
                .startFragment(WebPageFragment::class.java)
        }
    }

    override val mViewModel: WebPageViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing title becomes empty, and an empty title is what turns on the page-title
        // fallback below.
        val title = arguments?.getString(INTENT_TITLE).orEmpty()
        mToolBar?.title = title
        mViewBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    // The captured title is checked on each report, so a page that changes its
                    // title keeps updating the toolbar only when no title was passed.
                    if (title.isEmpty()) mToolBar?.title = pageTitle
                }
            }
            loadUrl(arguments?.getString(INTENT_URL).orEmpty())
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed before super.onDestroyView, while the binding still reaches
        // it, so it stops its work when the page's view goes away.
        mViewBinding.webView.destroy()
        super.onDestroyView()
    }
}
