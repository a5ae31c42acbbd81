package com.welsalia.common.data.bean

/**
 * @param orderNo the trade number (Alipay) or prepay id (WeChat)
 * @param paid 是否已支付
 */
data class OrderStatusWithOutTokenResp(val orderNo: String, val paid: Boolean)
