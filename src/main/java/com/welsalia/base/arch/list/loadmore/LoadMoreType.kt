package com.welsalia.base.arch.list.loadmore

/**
 * How a list loads its next page: [AUTO] when scrolled to the end, [NONE] never.
 */
enum class LoadMoreType {
    /**
     * NONE adds no scroll listener, so no page after the first is loaded.
     */
    NONE, AUTO
}
