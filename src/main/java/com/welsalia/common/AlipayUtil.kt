package com.welsalia.common

import android.app.Activity
import com.welsalia.common.data.bean.AlipayOrderResp

object AlipayUtil {
    private const val RESULT_STATUS_SUCCESS = "9000"
    private const val RESULT_STATUS_CANCEL = "6001"

    /**
     * Pays the order through the registered Alipay plugin; blocks until the client answers.
     * @return whether it is paid, else the error code and message
     */
    fun resultPair(activity: Activity, order: AlipayOrderResp): Pair<Boolean, Pair<Int?, String?>?> {
        val plugin = AhzyLib.mAlipayPlugin
            ?: return false to (AhzyLib.ERROR_CODE_UNREGISTER to "please register alipay plugin first!!!")
        val result = plugin.payV2(activity, order.body)
        return when (val status = result["resultStatus"]) {
            RESULT_STATUS_SUCCESS -> true to null
            RESULT_STATUS_CANCEL -> false to (AhzyLib.ERROR_CODE_USER_CANCEL to result["memo"])
            else -> false to ((status?.toIntOrNull() ?: AhzyLib.ERROR_CODE_UNKNOWN) to result["memo"])
        }
    }
}
