package com.rainy.log.plugin

/**
 * Defaults to an empty prefix so logging still works when no config block is supplied.
 */
data class LogConfig(
    var preFixName: String = ""
)
