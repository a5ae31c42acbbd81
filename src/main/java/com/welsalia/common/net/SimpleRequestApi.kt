/*
 * Three untyped calls whose url, parameters and headers are all given on each call: a GET with
 * query parameters, a POST with a ready-made body, and a form-encoded POST. Each returns
 * Retrofit's Response, so a non-2xx answer does not throw and the caller checks the status code
 * itself.
 */
package com.welsalia.common.net

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Requests to any url (relative ones go to the API server); the bodies come back unread.
 */
interface SimpleRequestApi {

    @GET
    suspend fun get(
        @retrofit2.http.Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: MutableMap<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun postBody(
        @retrofit2.http.Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String>
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST
    suspend fun postFormData(
        @retrofit2.http.Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: MutableMap<String, String>
    ): Response<ResponseBody>
}
