/*
 * Holds mutable HTTP client settings: base URL, three timeouts, the heard header map, and debug,
 * which defaults to true.
 */
package com.rainy.http.config

data class Config(
    var baseUrl: String = "",
    var connectTime: TimeConfig = TimeConfig(),
    var writeTime: TimeConfig = TimeConfig(),
    var readTime: TimeConfig = TimeConfig(),
    var heard: HashMap<String, String> = hashMapOf(),
    var debug: Boolean = true,
)
