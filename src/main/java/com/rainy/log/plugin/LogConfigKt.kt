@file:JvmName("LogConfigKt")

package com.rainy.log.plugin

import com.rainy.basic.config.AppConfig

/**
 * Builds a fresh LogConfig on each call, so a later call replaces earlier settings entirely rather
 * than merging.
 */
fun AppConfig.log(action: LogConfig.() -> Unit) {
    val logConfig = LogConfig()
    action(logConfig)
    LogConfigManager.config = logConfig
}
