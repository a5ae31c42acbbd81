/*
 * Lets a single request override its connect, read and write timeouts. It finds marker headers
 * that carry millisecond values, applies each one to the chain, and strips the markers before the
 * request moves on. A request with no marker passes through unchanged.
 */
package com.rainy.http.interceptor

import com.rainy.http.config.DynamicHead

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class ReplaceTimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Headers are name/value pairs, and only exact name matches are taken.
        val list = request.headers.filter {
            it.first == DynamicHead.DYNAMIC_TIME_CONNECT
                    || it.first == DynamicHead.DYNAMIC_TIME_READ
                    || it.first == DynamicHead.DYNAMIC_TIME_WRITE
        }
        if (list.isEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        var next = chain
        list.forEach {
            when (it.first) {
                DynamicHead.DYNAMIC_TIME_CONNECT -> {
                    // The value is parsed as Int milliseconds, so "5000" gives a 5 s connect
                    // timeout for this call only. A non-numeric value throws
                    // NumberFormatException.
                    next = next.withConnectTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                    builder.removeHeader(it.first)
                }
                DynamicHead.DYNAMIC_TIME_READ -> {
                    next = next.withReadTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                    builder.removeHeader(it.first)
                }
                DynamicHead.DYNAMIC_TIME_WRITE -> {
                    next = next.withWriteTimeout(it.second.toInt(), TimeUnit.MILLISECONDS)
                    builder.removeHeader(it.first)
                }
            }
        }

        // All three markers are removed so they are never sent to the server.
        val newRequest = request.newBuilder()
            .removeHeader(DynamicHead.DYNAMIC_TIME_CONNECT)
            .removeHeader(DynamicHead.DYNAMIC_TIME_READ)
            .removeHeader(DynamicHead.DYNAMIC_TIME_WRITE)
            .build()
        return next.proceed(newRequest)
    }
}
