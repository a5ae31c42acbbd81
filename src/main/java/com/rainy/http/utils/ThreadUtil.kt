package com.rainy.http.utils

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posts action to the main thread, also when called from it.
     */
    fun runUIThread(action: () -> Unit) {
        // The action is always posted, never run inline, so it runs after the caller returns.
        handler.post { action() }
    }
}
