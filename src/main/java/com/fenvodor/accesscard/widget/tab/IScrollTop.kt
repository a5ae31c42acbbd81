package com.fenvodor.accesscard.widget.tab

/**
 * 切换 tab,Fragment 滚动接口
 */
interface IScrollTop {
    /**
     * Called on the shown fragment when its tab is picked again, to scroll its content back to the
     * top.
     */
    fun scrollTop()
}
