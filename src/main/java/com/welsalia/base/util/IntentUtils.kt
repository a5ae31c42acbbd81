package com.welsalia.base.util

import android.app.Activity

import androidx.fragment.app.Fragment

object IntentUtils {

    /**
     * Closes the screen: [any] is the Activity itself or a Fragment, whose host activity finishes.
     */
    fun finish(any: Any) {
        when (any) {
            is Activity -> any.finish()
            is Fragment -> any.activity?.finish()
        }
    }
}
