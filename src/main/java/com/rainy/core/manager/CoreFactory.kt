/*
 * Supplies CoreService by handing its class to the inherited class-taking getService overload.
 */
package com.rainy.core.manager

import com.rainy.core.api.CoreService
import com.rainy.http.factory.RetrofitFactory

class CoreFactory : RetrofitFactory<CoreService>() {
    override fun getService(): CoreService = getService(CoreService::class.java)

}
