package com.welsalia.topon.module.common

/**
 * Implemented by the page an ad helper serves; the helpers show an ad only while it reports
 * [PageState.FOREGROUND].
 */
interface PageStateProvider {
    /**
     * Read in the load callback, so it must give the page's state at that moment.
     */
    fun getPageState(): PageState
}
