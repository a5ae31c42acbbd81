/*
 * Supplies the MainApi service from the shared Retrofit base and adds two interceptors: common
 * headers first, then logging.
 */
package com.fenvodor.accesscard.data.net

import com.welsalia.base.net.BaseRetrofitServiceProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class RetrofitServiceProvider : BaseRetrofitServiceProvider() {


    /**
     * This getter runs on every read, calling genRetrofitClient again each time.
     */
    val mainApi: MainApi
        get() = genRetrofitClient("http://mvvm.android.com").create(MainApi::class.java)

    /**
     * The interceptor keeps whatever map COMMON_HEADERS holds at this moment, so reassigning it
     * later does not reach this client.
     */
    override fun addInterceptors(builder: OkHttpClient.Builder) {
        //公共 Headers
        builder.addInterceptor(HeaderParamsInterceptor(NetConfig.COMMON_HEADERS))
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE means the logging interceptor prints nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        //log 信息过滤
        builder.addInterceptor(loggingInterceptor)
    }
}
