package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.constants.CommonConstants
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Goods in their "sort" order (unsorted last), then by id.
 */
internal fun goodListComparator(): Comparator<GoodInfo> =
    compareBy<GoodInfo, Int?>(nullsLast()) { it.sort }.thenBy { it.id }

internal fun goodListWithOutTokenComparator(): Comparator<GoodInfo> = goodListComparator()

private fun orderReq(app: Application, goodId: Long, user: User, price: Double) = PayOrderReq(
    AhzyLib.getUmengChannel(app),
    DevicesIdUtils.getDeviceId(app),
    goodId,
    user.id,
    price,
    "",
    (app as IAhzyParamsProvider).packetSha
)

/**
 * After a payment the order is checked with the server.
 */
private suspend fun finishPay(
    action: String,
    callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit,
    queryPaid: suspend MainApi.() -> Boolean
) {
    delay(500)
    if (!inject<MainApi>(MainApi::class.java).value.queryPaid()) {
        AhzyLib.addFailStatistics(action, Throwable("order not paid"))
        callback(false, AhzyLib.ERROR_CODE_UNKNOWN, "订单未支付")
        return
    }
    AhzyLib.storeAdvertisingUserPayUpload()
    callback(true, 0, null)
}

internal suspend fun wePayTask(
    app: Application,
    goodId: Long,
    user: User,
    price: Double,
    callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit
) {
    val action = CommonConstants.STATISTICS_ACTION_WEPAY
    try {
        val signMap = inject<MainApi>(MainApi::class.java).value.weChatOrder(orderReq(app, goodId, user, price)).signMap
        AhzyLib.mWeChatLoginPayPlugin?.wePay(
            WxPayBean(signMap.appid, signMap.partnerid, signMap.prepayid, signMap.nonceStr, signMap.timeStamp, signMap.`package`, signMap.sign)
        ) { success, code, throwable ->
            if (!success) {
                AhzyLib.addFailStatistics(action, throwable)
                callback(false, code ?: AhzyLib.ERROR_CODE_UNKNOWN, throwable?.message)
                return@wePay
            }
            MainScope().launch {
                try {
                    finishPay(action, callback) { queryWeChatOrderStatus(signMap.prepayid, AhzyLib.ahzyConfig.storeType.name) }
                } catch (e: Exception) {
                    AhzyLib.addFailStatistics(action, e)
                    callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
                }
            }
        } ?: callback(false, AhzyLib.ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    } catch (e: Exception) {
        Timber.d("wepay error: ${e.message}")
        AhzyLib.addFailStatistics(action, e)
        callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    }
}

internal suspend fun aliPayTask(
    app: Application,
    goodId: Long,
    user: User,
    price: Double,
    callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit,
    activity: Activity
) {
    val action = CommonConstants.STATISTICS_ACTION_ALIPAY
    try {
        val order = inject<MainApi>(MainApi::class.java).value.alipayOrder(orderReq(app, goodId, user, price))
        // the trade number sits URL-encoded in the order body, as in aliPayWithOutToken
        val tradeNo = Regex("out_trade_no%22%3A%22(.*?)%22%2C%22").find(order.body)?.groupValues?.get(1)
            ?: throw Exception("out_trade_no not find")
        val (isSuccess, orderError) = withContext(Dispatchers.IO) { AlipayUtil.resultPair(activity, order) }
        if (!isSuccess) {
            AhzyLib.addFailStatistics(action, Throwable(orderError?.second))
            callback(false, orderError?.first ?: AhzyLib.ERROR_CODE_UNKNOWN, orderError?.second)
            return
        }
        finishPay(action, callback) { queryAlipayOrderStatus((app as IAhzyParamsProvider).packetSha, tradeNo) }
    } catch (e: Exception) {
        Timber.d("alipay error: ${e.message}")
        AhzyLib.addFailStatistics(action, e)
        callback(false, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
    }
}

/**
 * [wePayWithOutTokenRequest], whose callback may get a null code where AhzyLib's takes an Int.
 */
internal suspend fun wePayWithOutTokenTask(
    app: Application,
    price: Double,
    goodName: String,
    callback: (isSuccess: Boolean, orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?, errCode: Int, errMsg: String?) -> Unit
) = wePayWithOutTokenRequest(app, price, goodName) { success, status, code, msg ->
    callback(success, status, code ?: if (success) 0 else AhzyLib.ERROR_CODE_UNKNOWN, msg)
}

/**
 * [aliPayWithOutToken] (the top-level one), with the same code adaptation.
 */
internal suspend fun aliPayWithOutTokenTask(
    app: Application,
    price: Double,
    goodName: String,
    callback: (isSuccess: Boolean, orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?, errCode: Int, errMsg: String?) -> Unit,
    activity: Activity
) = aliPayWithOutToken(app, price, goodName, { success, status, code, msg ->
    callback(success, status, code ?: if (success) 0 else AhzyLib.ERROR_CODE_UNKNOWN, msg)
}, activity)
