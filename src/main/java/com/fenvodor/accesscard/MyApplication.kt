/*
 * Starts Koin when the process is created, with the app's and the shared library's network and
 * view-model modules and the application as the Android context, and stops it in onTerminate. It
 * also answers the IAhzyParamsProvider properties and holds first-visit flags for the whole
 * process.
 */
package com.fenvodor.accesscard

import com.fenvodor.accesscard.di.AppModule
import com.welsalia.common.AhzyApplication
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.di.AhzyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MyApplication : AhzyApplication(), IAhzyParamsProvider {

    companion object {
        /** 各列表页首次进入时展示插屏，展示后置为 false */
        var isFirstBank = true
        var isFirstBus = true
        var isFirstCredit = true
        var isFirstDoor = true
        var isFirstID = true

        /**
         * Reached only through isFirstHome and setFirstHome. Like the flags above, it starts as
         * true in each new process, because companion fields live only in memory.
         */
        private var firstHome = true

        fun isFirstHome(): Boolean = firstHome

        fun setFirstHome(isFirst: Boolean) {
            firstHome = isFirst
        }
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MyApplication)
            modules(AppModule.netModule, AppModule.viewModelModule, AhzyModule.netModule, AhzyModule.viewModelModule)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
    }

    override val isDebug: Boolean = false

    override fun getTopOnAppId(): String = "YOUR_TOPON_APP_ID"

    override val packetSha: String
        get() = packageName

    override val versionCode: Int
        get() = packageManager.getPackageInfo(packageName, 0).versionCode
}
