package com.welsalia.common.di

import com.welsalia.common.net.AhzyRetrofitServiceProvider
import com.welsalia.common.net.AhzySimpleRequestRetrofitServiceProvider
import com.welsalia.common.net.Url

import com.squareup.moshi.Moshi

import retrofit2.Retrofit

/**
 * The Retrofit of MainApi: AhzyRetrofitServiceProvider's client, reading with the given Moshi.
 */
fun provideRetrofit(moshi: Moshi): Retrofit {
    // Copied to a local because inside the object, moshi would refer to the override itself.
    val koinMoshi = moshi
    // An anonymous subclass, so the provider builds its client with the given Moshi.
    return object : AhzyRetrofitServiceProvider() {
        override val moshi: Moshi = koinMoshi

        fun retrofit() = genRetrofitClient()
    }.retrofit()
}

/**
 * The Retrofit of SimpleRequestApi, which has no converter.
 */
fun provideSimpleRetrofit(): Retrofit = AhzySimpleRequestRetrofitServiceProvider()
    .genRetrofitClient("${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/")
