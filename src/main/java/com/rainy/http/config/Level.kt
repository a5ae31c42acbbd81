/*
 * Declares four integer logging levels, limited to those values by IntDef, and maps each one to
 * the matching OkHttp HttpLoggingInterceptor level.
 */
package com.rainy.http.config

import androidx.annotation.IntDef
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Runtime retention keeps the annotation readable through reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    Level.NONE,
    Level.BASIC,
    Level.HEADERS,
    Level.BODY,
)
annotation class Level{
    companion object{
        const val NONE = 1
        const val BASIC = 2
        const val HEADERS = 3
        const val BODY = 4
        /**
         * 请求转换
         * @param level Int
         * @return Level
         */
        fun convert(@Level level: Int): HttpLoggingInterceptor.Level {
            // Any value outside 1–4, such as 0 or 5, reaches else and returns NONE, so logging is
            // turned off instead of throwing.
            return when (level) {
                NONE -> HttpLoggingInterceptor.Level.NONE
                BASIC -> HttpLoggingInterceptor.Level.BASIC
                HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                BODY -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.NONE
            }
        }
    }
}
