package com.welsalia.common.plugin

import android.app.Application

/**
 * Reports the user's actions (activation, register, pay, …) to the store's ad platform.
 */
interface IStoreAdvertisingPlugin {

    fun init(app: Application, url: String)

    /**
     * A suspend function, so uploads must be made from a coroutine; json may be null.
     */
    suspend fun storeAdvertisingUserActionUpload(actionType: String, json: Map<String, Any>?)
}
