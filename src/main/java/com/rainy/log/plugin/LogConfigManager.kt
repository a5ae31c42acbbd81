/*
 * Process-wide holder for the last published LogConfig; null until configured.
 */
package com.rainy.log.plugin

object LogConfigManager {
    var config: LogConfig? = null
}
