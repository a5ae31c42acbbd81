/*
 * Runs an Alipay purchase without a login token as a suspend function. It builds an order from app
 * and device identifiers, creates it through MainApi, takes the trade number from the returned
 * body, launches payment off the caller's dispatcher, then queries the order status. Results and
 * failures go to callback instead of being thrown; app must implement IAhzyParamsProvider or the
 * cast fails and is reported as an unknown error.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @param callback 是否成功、订单状态、错误码、错误信息
 */
suspend fun aliPayWithOutToken(
    app: Application,
    price: Double,
    goodName: String,
    callback: (isSuccess: Boolean, data: OrderStatusWithOutTokenResp?, code: Int?, msg: String?) -> Unit,
    activity: Activity
) {
    try {
        val api = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value

        val payOrderReq = PayOrderReq(
            umengChannel = AhzyLib.getUmengChannel(app),
            deviceId = DevicesIdUtils.getDeviceId(app),
            price = price,
            goodName = goodName,
            sha = (app as IAhzyParamsProvider).packetSha
        )

        // 下单
        val alipayOrder = api.alipayOrderWithOutToken(payOrderReq)

        // The lazy group stops at the first closing delimiter, so group 1 holds only the trade
        // number value.
        val regex = "out_trade_no%22%3A%22(.*?)%22%2C%22"

        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(alipayOrder.body)

        // find() takes the first match only; no match throws, so the catch block reports an error
        // before payment is launched.
        val tradeNo = if (matcher.find()) {
            matcher.group(1)
        } else {
            throw Exception("out_trade_no not find")
        }

        // 调起支付宝
        val (isSuccess, orderError) = withContext(Dispatchers.IO) {
            // The returned Pair's second element carries the payment error code and message.
            AlipayUtil.resultPair(activity, alipayOrder)
        }

        if (!isSuccess) {
            // On payment failure the order status is never queried.
            AhzyLib.addFailStatistics("alipay", Throwable(orderError?.second))
            callback.invoke(false, null, orderError?.first, orderError?.second)
            return
        }

        delay(500)

        // 校验订单
        val orderStatus = api.queryAlipayOrderStatusWithOutToken(
            sha = (app as IAhzyParamsProvider).packetSha,
            tradeNo = tradeNo!!
        )
        // Runs only if the status query did not throw; the status is passed on without checking
        // whether it shows paid.
        AhzyLib.storeAdvertisingUserPayUpload()
        callback.invoke(true, orderStatus, null, null)
    } catch (e: Exception) {
        Timber.d("alipay error: ${e.message}")
        AhzyLib.addFailStatistics("alipay", e)

        // Errors from order creation, parsing, payment or status query all end here with
        // ERROR_CODE_UNKNOWN.
        callback.invoke(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    }
}
