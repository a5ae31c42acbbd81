/*
 * At the before-privacy stage, sets up and initializes KLog with a fixed level and disk and
 * console output, taking the prefix from LogConfigManager.
 */
package com.rainy.log.plugin

import android.app.Application
import com.rainy.basic.AppPlugin
import com.rainy.log.KLog
import com.rainy.log.mode.LogLevel

class LogPlugin:AppPlugin {
    override fun beforePrivacy(application: Application) {
        val builder = KLog.create(application)
            .setLogLevel(LogLevel.INFO)
            .setMaxFileSize(1)
            .setDiskLogEnable(true)
            .setConsoleLogEnable(true)
       // Config is null unless AppConfig.log ran first, so the prefix then falls back to empty.
       val preName = LogConfigManager.config?.preFixName ?: ""
        builder.setPreFixName(preName)
            .setTagPreName("RAINY_TAG")
            .setSingleFileLength(10)
            .init()
    }

    override fun afterPrivacy(application: Application) {

    }
}
