/*
 * Runs a WeChat payment without a user token: it places an order with the server, hands the signed
 * fields from the response to the registered WeChat plugin, and on success waits briefly, then
 * queries the order status before reporting. Results reach the caller through the callback, and
 * failures are also recorded under the "wepay" tag.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

suspend fun wePayWithOutTokenRequest(
    app: Application,
    price: Double,
    goodName: String,
    callback: (success: Boolean, status: OrderStatusWithOutTokenResp?, code: Int?, msg: String?) -> Unit
) {
    try {
        //1.请求服务器下单,获取 packageName ，appId，nonceStr  prepayId partnerId sign timeStamp
        val payOrderApi: MainApi = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value
        // The Application must implement IAhzyParamsProvider; otherwise the cast below throws and
        // the outer catch reports ERROR_CODE_UNKNOWN.
        val result = payOrderApi.weChatOrderWithOutToken(
            PayOrderReq(
                AhzyLib.getUmengChannel(app),
                DevicesIdUtils.getDeviceId(app),
                null, null,
                price, goodName,
                (app as IAhzyParamsProvider).packetSha,
            )
        )
        val weChatPayData = result.signMap

        // 2.调起微信支付
        AhzyLib.mWeChatLoginPayPlugin?.wePay(
            WxPayBean(
                appId = weChatPayData.appid,
                partnerid = weChatPayData.partnerid,
                prepayid = weChatPayData.prepayid,
                noncestr = weChatPayData.nonceStr,
                timestamp = weChatPayData.timeStamp,
                mPackage = weChatPayData.`package`,
                sign = weChatPayData.sign,
            )
        ) { success, code, throwable ->
            Timber.d("pay, success: $success, throwable: $throwable")
            if (success) {
                // The status query runs in a new MainScope coroutine, so this function can return
                // before the callback fires, and errors there are caught locally, not by the outer
                // try.
                MainScope().launch {
                    // 3.查询订单是否支付成功
                    try {
                        delay(500)
                        // The prepay id from the order response is used as the order number for
                        // the status query.
                        val orderStatus = payOrderApi.queryWeChatOrderStatusWithOutToken(
                            orderNo = weChatPayData.prepayid,
                            adContentCode = AhzyLib.ahzyConfig.storeType.name
                        )


                        AhzyLib.storeAdvertisingUserPayUpload()


                        callback(true, orderStatus, null, null)
                    } catch (e: java.lang.Exception) {
                        Timber.d("order fail: ${e.message}")
                        AhzyLib.addFailStatistics(
                            "wepay",
                            e
                        )
                        // Here code is the one the plugin gave for the successful payment, not a
                        // code from the failed query.
                        callback(false, null, code, e.message)
                    }
                }

            } else {
                AhzyLib.addFailStatistics(
                    "wepay",
                    throwable
                )
                // The plugin's throwable may be null, in which case the message passed on is null.
                callback(false, null, code, throwable?.message)
            }
        } ?: run {
            // Reached when no WeChat plugin is registered, or if wePay itself returns null.
            callback(false, null, AhzyLib.ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
        }
    } catch (e: Exception) {
        Timber.d("wepay error: ${e.message}")
        AhzyLib.addFailStatistics("wepay", e)
        callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    }
}
