package com.welsalia.common.data.bean

/**
 * How an order is paid: WEPAY through WeChat, ALIPAY through Alipay.
 */
enum class PayChannel {
    WEPAY,
    ALIPAY
}
