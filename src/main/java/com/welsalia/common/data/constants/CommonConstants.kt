/*
 * Shared string constants, grouped by use: a preference key for ad show counts, channel names,
 * device brand names, app store package names, statistics action tags and an ad option key.
 */
package com.welsalia.common.data.constants

object CommonConstants {

    /*兑换广告*/
    const val SP_AD_SHOW_COUNT = "sp_ad_show_count"

    /**
     * 渠道值
     */
    const val CHANNEL_HUAWEI = "huawei"
    /**
     * Channel values are lower case while brand values are upper case, so matching a channel
     * against a brand needs a case change first.
     */
    const val CHANNEL_OPPO = "oppo"
    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_QQ = "qq"
    const val CHANNEL_XIAOMI = "xiaomi"
    const val CHANNEL_BAIDU = "baidu"

    /**
     * 品牌值
     */
    const val BRAND_HUAWEI = "HUAWEI"
    const val BRAND_OPPO = "OPPO"
    const val BRAND_VIVO = "VIVO"
    /**
     * HONOR has a brand entry but no matching channel or store package constant.
     */
    const val BRAND_HONOR = "HONOR"    // 荣耀
    const val BRAND_XIAOMI = "XIAOMI" // 小米

    /**
     * 商店包名
     */
    const val PACKAGE_NAME_HUAWEI_STORE = "com.huawei.appmarket"
    /**
     * There is one store package per channel value above, in the same order.
     */
    const val PACKAGE_NAME_OPPO_STORE = "com.oppo.market"
    const val PACKAGE_NAME_VIVO_STORE = "com.bbk.appstore"
    const val PACKAGE_NAME_QQ_STORE = "com.tencent.android.qqdownloader"
    const val PACKAGE_NAME_BAIDU_STORE = "com.baidu.appsearch"
    const val PACKAGE_NAME_XIAOMI_STORE = "com.xiaomi.market"

    /**
     * 统计行为参数
     */
    const val STATISTICS_ACTION_QQ_LOGIN = "qq_login"
    const val STATISTICS_ACTION_ALIPAY = "alipay"
    const val STATISTICS_ACTION_PHONT_CODE_LOGIN = "qq_code_login"
    const val STATISTICS_ACTION_PHONT_AUTO_LOGIN = "qq_auto_login"
    const val STATISTICS_ACTION_WECHAT_LOGIN = "wechat_login"
    const val STATISTICS_ACTION_WEPAY = "wepay"

    // 更多模块-广告配置项
    const val AD_OPTION_UPLOAD_LOG = "upload_log" // 上传日志按钮

}
