/*
 * Builds the Retrofit client behind MainApi by overriding the base provider's hooks. Responses are
 * parsed with the Moshi converter, and requests pass through the header interceptor and then the
 * logging interceptor. The base URL is assembled from Url.
 */
package com.welsalia.common.net

import android.app.Application

import com.welsalia.base.net.BaseRetrofitServiceProvider
import com.welsalia.common.IAhzyParamsProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.KoinJavaComponent

import retrofit2.Retrofit

open class AhzyRetrofitServiceProvider : BaseRetrofitServiceProvider() {

    /**
     * Each read calls genRetrofitClient and create again, and nothing in this class keeps the
     * resulting proxy.
     */
    val mainApi: MainApi get() = genRetrofitClient().create(MainApi::class.java)

    override fun addConverterFactories(builder: Retrofit.Builder) {
        // Without the Moshi converter Retrofit cannot turn response bodies into the bean types
        // MainApi returns.
        builder.addConverterFactory(AhzyMoshiConverterFactory.create(moshi))
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // This is added before the logger, so in debug builds the logged request already carries
        // whatever this interceptor adds.
        builder.addInterceptor(AhzyHeaderParamsInterceptor(NetConfig.COMMON_HEADERS))
        val loggingInterceptor = HttpLoggingInterceptor()
        // Koin resolves this lazily on first use. The registered Application must implement
        // IAhzyParamsProvider, or the cast below throws ClassCastException.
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

    protected fun genRetrofitClient(): Retrofit {
        return super.genRetrofitClient("${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/")
    }

}
