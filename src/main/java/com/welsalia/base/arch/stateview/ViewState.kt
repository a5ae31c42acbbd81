package com.welsalia.base.arch.stateview

/**
 * The states a page shows: its own content, or one of the StateView layouts over it.
 */
enum class ViewState {
    LOADING, CONTENT, EMPTY, ERROR
}
