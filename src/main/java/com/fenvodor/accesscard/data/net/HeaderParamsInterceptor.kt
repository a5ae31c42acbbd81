/*
 * OkHttp interceptor that copies every entry of a fixed map onto each request as a header before
 * passing it down the chain. Values become header text through toString.
 */
package com.fenvodor.accesscard.data.net

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderParamsInterceptor(private val mNetParas: Map<String, Any>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(processToHeader(chain.request()))
    }

    @Throws(IOException::class)
    private fun processToHeader(request: Request): Request {
        val builder = request.newBuilder()
        try {
            for (key in mNetParas.keys) {
                // addHeader appends, so a header of the same name already on the request is kept
                // and gains a second value.
                builder.addHeader(key, mNetParas[key].toString())
            }
            return buildRequest(builder)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while adding headers, such as a name or value OkHttp rejects, is rethrown
            // as IOException, the type intercept may throw.
            throw IOException("make header fail-->" + e.message)
        }

    }

    private fun buildRequest(builder: Request.Builder): Request {
        return builder.build()
    }
}
