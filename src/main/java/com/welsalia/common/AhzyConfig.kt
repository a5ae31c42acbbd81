package com.welsalia.common

/**
 * Settings of the library, handed to [AhzyLib.init].
 */
class AhzyConfig {

    /**
     * The store the package is published in; sent as the ad content code when a WeChat order is
     * checked.
     */
    var storeType: StoreType = StoreType.DEFAULT

    enum class StoreType {
        DEFAULT,
        HUAWEI,
        XIAOMI,
        OPPO,
        VIVO,
        QQ,
        BAIDU
    }
}
