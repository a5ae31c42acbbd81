package com.rainy.http.utils

import android.util.Log

/**
 * Logs msg to logcat under the receiver as tag. A function-typed value, so both
 * `"tag".inlinePrintLog(msg)` and `inlinePrintLog(tag, msg)` call it.
 */
val inlinePrintLog: String.(String) -> Unit = { msg -> Log.i(this, msg) }
