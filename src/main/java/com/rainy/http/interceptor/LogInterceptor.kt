/*
 * Builds one shared OkHttp logging interceptor that sends each log line to the debug log when
 * HttpManager.debug is set and to every callback in HttpManager.logList. setLevel changes the most
 * recently registered instance.
 */
package com.rainy.http.interceptor

import com.rainy.http.HttpManager
import com.rainy.http.config.Level
import com.rainy.http.utils.inlinePrintLog

import okhttp3.logging.HttpLoggingInterceptor

object LogInterceptor {
    private const val TAG = "LogInterceptor"

    /**
     * Assigned only by register, so calling setLevel first throws because this is still
     * uninitialised.
     */
    private lateinit var mInterceptor: HttpLoggingInterceptor

    fun register(@Level level: Int): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor {
            if (HttpManager.debug) {
                inlinePrintLog(TAG, it)
            }
            HttpManager.logList.forEach { function ->
                function.invoke(it)
            }
        }.apply { this.level = Level.convert(level) }
        mInterceptor = interceptor
        return interceptor
    }

    fun setLevel(level: HttpLoggingInterceptor.Level) {
        mInterceptor.level = level
    }

}
