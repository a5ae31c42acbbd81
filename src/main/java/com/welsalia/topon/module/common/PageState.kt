package com.welsalia.topon.module.common

/**
 * Whether the page that asks for an ad is in front of the user.
 */
enum class PageState {
    /**
     * Checked when an ad finishes loading, not when it is requested.
     */
    FOREGROUND,
    BACKGROUND
}
