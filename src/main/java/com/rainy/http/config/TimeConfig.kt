/*
 * Pairs a duration with its unit, which defaults to ten seconds.
 */
package com.rainy.http.config

import java.util.concurrent.TimeUnit

data class TimeConfig(
    var timeUnit: TimeUnit = TimeUnit.SECONDS,
    var time: Long = 10L,
)
