package com.rainy.log.mode

import android.util.Log

/**
 * Log levels in rising order, each with its logcat priority.
 */
enum class LogLevel(val priority: Int) {
    /**
     * KLog filters by this declaration order, so keep it rising.
     */
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    /**
     * ASSERT is logcat's highest priority.
     */
    FATAL(Log.ASSERT),
}
