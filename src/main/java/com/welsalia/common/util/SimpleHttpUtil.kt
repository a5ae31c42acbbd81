/*
 * Builds one-off HTTP requests and decodes the JSON reply into a type the caller picks. The get,
 * postFormData and postBody factories create a SimpleRequest. Headers and params are then filled
 * by chained addHeader and addParam calls before the suspending request() is awaited. request()
 * chooses a SimpleRequestApi call from the method and the body flag, getting the API and Moshi
 * from Koin. It then reads the response body as a string and parses it with a Moshi adapter for T.
 * Any failure, whether from the network, a null body or a null parse result, comes back as
 * Result.failure instead of being thrown.
 */
package com.welsalia.common.util

import com.welsalia.common.net.SimpleRequestApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response

/**
 * 简单的网络请求工具
 * 已完成的功能 :
 *      get 请求 : params支持
 *      post 请求 params支持body和from_data两种传递方式
 */
object SimpleHttpUtil {

    enum class SimpleRequestMethod {
        Get,
        Post
    }

    fun get(url: String): SimpleRequest = SimpleRequest(url, SimpleRequestMethod.Get)

    fun postFormData(url: String): SimpleRequest = SimpleRequest(url, SimpleRequestMethod.Post)

    /**
     * This is the only factory that sets body to true, so only postBody requests send their params
     * as one JSON object instead of as form fields.
     */
    fun postBody(url: String): SimpleRequest = SimpleRequest(url, SimpleRequestMethod.Post, true)

    class SimpleRequest(
        val url: String,
        val method: SimpleRequestMethod,
        val body: Boolean = false, // body 形式参数提交 : try {application/json}
    ) {
        var headerMap = mutableMapOf<String, String>()
        // Values are typed Any. GET requests and form posts send each value's toString(), while
        // JSON posts hand the whole map to Moshi for serialization.
        var paramsMap = mutableMapOf<String, Any>()

        fun addHeader(key: String, value: String): SimpleRequest = this.apply { headerMap[key] = value }
        fun addParam(key: String, value: Any): SimpleRequest = this.apply { paramsMap[key] = value }

        /**
         * 结果按 T 直接 json 反序列化
         * @return Result<T>, 请求或解析失败时为 failure
         */
        suspend inline fun <reified T : Any> request(): Result<T> {
            val moshi: Moshi by KoinJavaComponent.inject(Moshi::class.java)
            return try {
                // Every method other than Get falls into the else branch, and there the two Post
                // variants are told apart by the body flag.
                val response: Response<ResponseBody> = when (method) {
                    SimpleRequestMethod.Get -> {
                        val requestApi: SimpleRequestApi by KoinJavaComponent.inject(SimpleRequestApi::class.java)
                        requestApi.get(
                            url,
                            paramsMap.mapValues { it.value.toString() },
                            headerMap
                        )
                    }

                    else -> {
                        if (body) {
                            val requestApi: SimpleRequestApi by KoinJavaComponent.inject(
                                SimpleRequestApi::class.java
                            )
                            // 序列化 paramsMap
                            val result =
                                moshi.adapter<Map<String, Any>>(
                                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                                ).toJson(paramsMap)
                            val requestBody =
                                result.toRequestBody("application/json".toMediaTypeOrNull())
                            requestApi.postBody(url, requestBody, headerMap)
                        } else {
                            val requestApi: SimpleRequestApi by KoinJavaComponent.inject(
                                SimpleRequestApi::class.java
                            )
                            requestApi.postFormData(
                                url,
                                paramsMap.mapValues { it.value.toString() },
                                headerMap
                            )
                        }
                    }
                }
                // 读取响应 json
                val json: String = response.body()?.string() ?: throw Throwable("response body is null")
                // 按 T 进行 json 反序列化
                val adapter = moshi.adapter(T::class.java)
                // 拿到结果
                val data: T = adapter.fromJson(json)!!
                Result.success(data)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }

    }

}
