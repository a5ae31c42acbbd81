/*
 * Unwraps the server's envelope in two steps. The whole body is first read into plain maps and
 * lists and the code is checked; only then does Moshi's adapter turn data into the declared type.
 * Requests go to the standard MoshiConverterFactory built on the same Moshi instance. Instances
 * come only from create.
 */
package com.welsalia.common.net

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The server answers `{"code":0,"msg":"","data":…}`: code 0 gives `data` read as the declared type,
 * any other code throws [AhzyApiException]. Request bodies are written as plain JSON.
 */
class AhzyMoshiConverterFactory private constructor(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is looked up once, when Retrofit asks for this converter, and then reused
        // for every response that the converter reads.
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any> { body ->
            body.use {
                val envelope = JsonReader.of(it.source()).readJsonValue() as Map<*, *>
                // readJsonValue gives numbers as Double, so a code of 0 arrives as 0.0 and toInt
                // makes it 0; the body must be an object with a numeric code, or these casts throw
                // instead of AhzyApiException.
                val code = (envelope["code"] as Number).toInt()
                if (code != 0) throw AhzyApiException(code, envelope["msg"] as String?)
                adapter.fromJsonValue(envelope["data"])
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? = MoshiConverterFactory.create(moshi)
        .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        @JvmStatic
        fun create(moshi: Moshi) = AhzyMoshiConverterFactory(moshi)
    }
}

/**
 * An answer whose code is not 0.
 */
class AhzyApiException(val code: Int, msg: String?) : IOException(msg)
