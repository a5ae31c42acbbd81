/*
 * Retrofit service of generic endpoints that take a path or URL plus headers on every call and
 * return the raw ResponseBody. Form post and put, query delete, multipart upload and raw-body post
 * are suspend functions. download instead returns a Call carrying a RANGE header for streamed,
 * resumable fetches.
 */
package com.rainy.core.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import retrofit2.Call

interface CoreService {

    /**
     * encoded = true inserts the path unescaped into "{path}", so its slashes survive; it resolves
     * against the base URL.
     */
    @POST("{path}")
    @FormUrlEncoded
    suspend fun doPost(
       @Path("path", encoded = true) path:String,
       @HeaderMap headers: HashMap<String,String>,
       @FieldMap params: HashMap<String,Any>
    ): Response<ResponseBody>

    @PUT
    @FormUrlEncoded
    suspend fun doPut(
    @Url path:String,
    @HeaderMap headers: HashMap<String,String>,
    @FieldMap maps:HashMap<String,Any>
    ): Response<ResponseBody>

    /**
     * QueryMap values are turned into strings with toString; a null value is rejected.
     * JvmSuppressWildcards keeps the map type as written, as for upload.
     */
    @DELETE
    @JvmSuppressWildcards
    suspend fun doDelete(
    @Url path:String,
    @HeaderMap headers: HashMap<String,String>,
    @QueryMap maps:Map<String,Any>
    ): Response<ResponseBody>

    /**
     * QueryMap entries go into the URL query string, while each PartMap key names one multipart
     * part.
     */
    @Multipart
    @POST
    @JvmSuppressWildcards
    suspend fun upload(
    @Url url:String,
    @HeaderMap headers: HashMap<String,String>,
    @QueryMap maps:Map<String,Any>,
    @PartMap files: Map<String,RequestBody>
    ):Response<ResponseBody>

    @GET
    suspend fun doGet(@HeaderMap headers: HashMap<String,String>,@Url url:String):Response<ResponseBody>


    @GET
    @Streaming
    fun download(@Header("RANGE") start: String,@Url url: String): Call<ResponseBody>

    /**
     * Sends body as given, with its own media type, unlike doPost's form encoding.
     */
    @POST("{path}")
    suspend fun doBody(
        @Path("path", encoded = true) path:String,
        @HeaderMap headers: HashMap<String,String>,
        @Body body:RequestBody
    ): Response<ResponseBody>
}
