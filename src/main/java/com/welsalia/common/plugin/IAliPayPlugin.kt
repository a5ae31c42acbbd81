package com.welsalia.common.plugin

import android.app.Activity

/**
 * resultStatus is a string, so compare it with "9000", not 9000.
 */
interface IAliPayPlugin {

    /**
     * Opens the Alipay client with the signed order string and blocks until the user is done, so
     * it must not run on the main thread.
     * @return the client's result: "resultStatus" ("9000" paid, "6001" cancelled, …) and "memo"
     */
    fun payV2(activity: Activity, orderInfo: String): Map<String, String>
}
