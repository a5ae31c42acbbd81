package com.rainy.log.mode

/**
 * One finished log record; time is in milliseconds.
 */
data class AppLog(val level: LogLevel, val tag: String, val msg: String, val time: Long)
