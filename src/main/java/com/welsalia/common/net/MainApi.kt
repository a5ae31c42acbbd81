/*
 * Declares the HTTP endpoints that AhzyRetrofitServiceProvider turns into a Retrofit proxy. Every
 * method is a suspend function, so on a non-2xx response Retrofit throws HttpException instead of
 * returning a body. Paths start with a slash, so they resolve against the host root of the base
 * URL. Several endpoints come in pairs where the second path ends in /not and the method name ends
 * in WithOutToken. For order status, the two forms of each pair return different types.
 */
package com.welsalia.common.net

import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.SendPhoneCodeResp
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.statistics.db.entity.StatisticsEntity

import kotlin.annotation.AnnotationRetention

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * 网络接口定义
 */
interface MainApi {

    /**
     * Retrofit leaves null String arguments out of the query string, while versionNum and
     * startTime are always sent.
     */
    @GET("/api/app/ad_op/info")
    suspend fun getAdOptionInfo(
        @Query("packetSha") packetSha: String?,
        @Query("versionNum") versionNum: Int,
        @Query("channel") channel: String?,
        @Query("deviceNum") deviceNum: String?,
        @Query("startTime") startTime: Long
    ): AdOptionInfo

    @GET("/api/app/ad_op/new_update")
    suspend fun queryUpdateInfo(
        @Query("packetSha") packet: String?,
        @Query("channel") channelName: String?
    ): UpdateInfo

    @Streaming
    @GET
    suspend fun download(@retrofit2.http.Url downloadUrl: String): ResponseBody

    /**
     * A null appId or channel drops that header from the request, and the list is serialized as
     * the body by the registered converter.
     */
    @POST("/api/app/login_log/list")
    suspend fun uploadStatistics(
        @Body statisticsList: List<StatisticsEntity>,
        @Header("appId") appId: String?,
        @Header("channel") channel: String?,
    ): Any


    /**
     * groupId is URL-encoded into the path, so a value containing a slash does not add a path
     * segment.
     */
    @GET("/api/app/goods/group/type/{groupId}")
    suspend fun getGoodList(
        @Path("groupId") groupId: String,
        @Query("type") type: String
    ): List<GoodInfo>

    @GET("/api/app/goods/group/type/{groupId}/not")
    suspend fun getGoodListWithOutToken(
        @Path("groupId") groupId: String,
        @Query("type") type: String
    ): List<GoodInfo>

    /**
     * SOURCE retention removes this annotation at compile time, so it has no effect on Retrofit at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GoodType

    @POST("/api/app/pay/alipay/transactions")
    suspend fun alipayOrder(@Body payOrderReq: PayOrderReq): AlipayOrderResp

    @POST("/api/app/pay/alipay/transactions/not")
    suspend fun alipayOrderWithOutToken(@Body payOrderReqNot: PayOrderReq): AlipayOrderResp

    @GET("/api/app/pay/alipay/transactions/query")
    suspend fun queryAlipayOrderStatus(
        @Query("packetId") packetId: String,
        @Query("outTradeNo") outTradeNo: String
    ): Boolean

    /**
     * The parameter named sha is sent under the query key appId. The result is an
     * OrderStatusWithOutTokenResp rather than the Boolean returned by the plain query.
     */
    @GET("/api/app/pay/alipay/transactions/query/not")
    suspend fun queryAlipayOrderStatusWithOutToken(
        @Query("appId") sha: String,
        @Query("outTradeNo") tradeNo: String
    ): OrderStatusWithOutTokenResp

    @POST("/api/app/pay/transactions")
    suspend fun weChatOrder(@Body payOrderReq: PayOrderReq): WePayOrderResp

    @POST("/api/app/pay/transactions/not")
    suspend fun weChatOrderWithOutToken(@Body payOrderReqNot: PayOrderReq): WePayOrderResp

    @GET("/api/app/pay/transactions/prepay_id/{prepayId}")
    suspend fun queryWeChatOrderStatus(
        @Path("prepayId") prepayId: String,
        @Query("type") type: String
    ): Boolean

    /**
     * orderNo fills the prepayId path segment, and adContentCode is sent as the type query value.
     */
    @GET("/api/app/pay/transactions/prepay_id/{prepayId}/not")
    suspend fun queryWeChatOrderStatusWithOutToken(
        @Path("prepayId") orderNo: String,
        @Query("type") adContentCode: String
    ): OrderStatusWithOutTokenResp
    @POST("/api/auth/app/login")
    suspend fun login(@Body loginReq: LoginReq): LoginResp

    @POST("/api/auth/sms/valid/code")
    suspend fun sendPhoneCode(@Body sendPhoneCodeReq: SendPhoneCodeReq): SendPhoneCodeResp

    @POST("/api/auth/sms/login")
    suspend fun phoneCodeLogin(@Body loginReq: LoginReq): LoginResp

    /**
     * Sends umAppkey and verifyId in the query string alongside the LoginReq body.
     */
    @POST("/api/auth/one_key/login")
    suspend fun phoneOneKeyLogin(
        @Query("umAppkey") umAppkey: String,
        @Query("verifyId") verifyId: String,
        @Body loginReq: LoginReq
    ): LoginResp

    @GET("/api/auth/app/info")
    suspend fun getUserInfo(): User

    /**
     * Endpoints returning Any leave the body shape open, so callers get whatever the converter
     * produces.
     */
    @DELETE("/api/auth/app/logout")
    suspend fun logout(): Any

    @GET("/api/app/account/count")
    suspend fun getUserGoodTokenInfo(): UserGoodTokenInfo

    @PUT("/api/app/account/count/consume_one")
    suspend fun consumeUserOneGoodToken(): Any

    @POST("/api/app_opinion_feedback/app")
    suspend fun feedback(@Body feedback: Feedback): Any
}
