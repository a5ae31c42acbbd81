/*
 * Formats the current system time as a date-time string in the device's default locale.
 */
package com.fenvodor.accesscard.util

import java.text.SimpleDateFormat
import java.util.Locale

object GetTime {
    /**
     * 获取当前时间 yyyy-MM-dd  HH:mm:ss
     * @param time 未使用，始终取当前系统时间
     */
    fun getCurrentTime(time: Long?): String {
        // A new formatter is created on every call.
        return SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault())
            .format(System.currentTimeMillis())
    }
}
