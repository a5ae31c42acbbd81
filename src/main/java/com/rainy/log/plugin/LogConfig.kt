/*
 * Builds a LogConfig through a receiver-lambda DSL and publishes it globally.
 */
package com.rainy.log.plugin

import com.rainy.basic.config.AppConfig

data class LogConfig(
    var preFixName: String = ""
)

fun AppConfig.log(action: LogConfig.() -> Unit) {
    val logConfig = LogConfig()
    action(logConfig)
    LogConfigManager.config = logConfig
}
