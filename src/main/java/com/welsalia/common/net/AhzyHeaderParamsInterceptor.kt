package com.welsalia.common.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds every header of the map that has a value; the map is read on each request.
 */
class AhzyHeaderParamsInterceptor(private val headers: Map<String, String?>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in headers) {
            // addHeader is used, so a header the request already has is sent twice rather than
            // replaced.
            if (value != null) builder.addHeader(key, value)
        }
        return chain.proceed(builder.build())
    }
}
