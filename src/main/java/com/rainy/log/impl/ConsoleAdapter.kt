/*
 * Passes each record to logcat at the priority its level maps to, with its tag and message
 * unchanged.
 */
package com.rainy.log.impl

import android.util.Log
import com.rainy.log.mode.AppLog

/**
 * Writes each record to logcat.
 */
class ConsoleAdapter : LoggerAdapter {
    override fun print(appLog: AppLog) {
        Log.println(appLog.level.priority, appLog.tag, appLog.msg)
    }
}
