package com.welsalia.common.data.bean

/**
 * @param body the signed order string handed to the Alipay client
 */
data class AlipayOrderResp(val body: String)
