/*
 * Countdown hours, minutes, seconds and milliseconds as display strings.
 */
package com.rainy.utils.time

data class InvertTimeData(
    var hour: String,
    var minutes: String,
    var seconds: String,
    var millisecond: String,
)
