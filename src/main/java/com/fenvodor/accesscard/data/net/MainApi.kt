/*
 * Declares the Retrofit endpoints as suspend functions: a POST that sends a Feedback body, and a
 * GET that fetches AdOptionInfo with five query parameters. Each call suspends until the response
 * body is converted to its return type.
 */
package com.fenvodor.accesscard.data.net

import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.Feedback

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {


    /**
     * The result is typed Any, so callers get whatever the client's converter produces.
     */
    @POST("/api/app_opinion_feedback/app")
    suspend fun feedback(@Body feedback: Feedback): Any


    /**
     * 获取广告配置信息
     */
    @GET("/api/app/ad_op/info")
    suspend fun getAdOptionInfo(
        @Query("packetSha") packetSha: String,
        @Query("versionNum") versionNum: Int,
        @Query("channel") channel: String,
        @Query("deviceNum") deviceNum: String,
        @Query("startTime") startTime: Long
    ): AdOptionInfo

}
