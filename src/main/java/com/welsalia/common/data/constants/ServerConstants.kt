/*
 * String values exchanged with the server: login types, ad display flags, app status values and
 * goods types.
 */
package com.welsalia.common.data.constants

object ServerConstants {

    /** 登录方式 QQ 微信 手机号 设备号*/
    const val LOGIN_TYPE_QQ = "QQ"
    const val LOGIN_TYPE_WECHAT = "WECHAT"
    const val LOGIN_TYPE_PHONE = "PHONE"
    const val LOGIN_TYPE_DEVICE_NUM = "DEVICE_NUM"

    /** 广告显示*/
    const val AD_OPTION_APP_STATUS_HIDE = "0"
    const val AD_OPTION_APP_STATUS_SHOW = "1"
    // 应用状态：上线 / 审核中
    const val AD_OPTION_APP_STATUS_ONLINE = "ONLINE"
    const val AD_OPTION_APP_STATUS_AUDITING = "AUDITING"

    /** 商品类型 (单次使用 购买固定次数 购买固定天数)*/
    const val GOOD_TYPE_SINGLE_USE = "SINGLE_USE"
    const val GOOD_TYPE_BUY_DURATION = "BUY_DURATION"
    const val GOOD_TYPE_BUY_COUNT = "BUY_COUNT"

}
