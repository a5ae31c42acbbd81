/*
 * One-call startup: runs BaseMVVMManager setup, forces the light theme, then configures KLog and
 * HttpConfig for the given base URL.
 */
package com.rainy.base

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.rainy.core.manager.CoreFactory
import com.rainy.http.HttpConfig
import com.rainy.log.KLog
import com.rainy.log.mode.LogLevel

object BaseAhzy {
    fun init(application: Application,baseUrl:String) {
        // In a non-main process this returns without setup, but the KLog and HttpConfig steps
        // below still run.
        BaseMVVMManager.init(application)
        // Forces day mode app-wide, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // KLog is set up here, ahead of HttpConfig, whose log interceptor and error handler both
        // write through KLog.
        KLog.create(application)
            .setLogLevel(LogLevel.INFO)
            .setMaxFileSize(1)
            .setDiskLogEnable(true)
            .setConsoleLogEnable(true)
            .setPreFixName("rainy")
            .setTagPreName("RAINY_TAG")
            .setSingleFileLength(10)
            .init()

        // Timeouts are all 10; request log lines go to KLog at info level and failures at error
        // level.
        HttpConfig.setBaseUrl(baseUrl)
            .setFactory(CoreFactory())
            .setReadTime(10L)
            .setWriteTime(10L)
            .setConnectTime(10L)
            .addLogInterceptor {
                KLog.i(it)
            }
            .setErrorHandler {
                KLog.e("http failed:$it")
            }
            .setDebug(true)
            .init(application)

    }
}
