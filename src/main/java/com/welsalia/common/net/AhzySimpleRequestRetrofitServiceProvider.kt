/*
 * Builds the Retrofit client for SimpleRequestApi against the same base URL as
 * AhzyRetrofitServiceProvider. It adds only the debug-dependent logging interceptor, with no
 * header interceptor and no converter factory.
 */
package com.welsalia.common.net

import android.app.Application

import com.welsalia.base.net.BaseRetrofitServiceProvider
import com.welsalia.common.IAhzyParamsProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.KoinJavaComponent

import retrofit2.Retrofit

class AhzySimpleRequestRetrofitServiceProvider : BaseRetrofitServiceProvider() {

    /**
     * Each call requests a new client and creates a new proxy.
     */
    fun getSimpleRequestApi(): SimpleRequestApi = genRetrofitClient("${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/").create(SimpleRequestApi::class.java)


    override fun addInterceptors(builder: OkHttpClient.Builder) {
        val loggingInterceptor = HttpLoggingInterceptor()
        val application: Application by KoinJavaComponent.inject(Application::class.java)
        loggingInterceptor.level = (
            if ((application as IAhzyParamsProvider).isDebug) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        )
        builder.addInterceptor(loggingInterceptor)
    }

    /**
     * Left empty, so unlike AhzyRetrofitServiceProvider no Moshi converter is registered here.
     */
    override fun addConverterFactories(builder: Retrofit.Builder) {


    }

}
