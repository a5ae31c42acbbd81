package com.rainy.utils.time

/**
 * 倒计时
 */
object InvertTime {

    /**
     * 倒计时计算
     *
     * @param isShowTwo 是否只显示两位数
     */
    fun invertTime(endTime: Long, isShowTwo: Boolean = true, currentTime: Long = System.currentTimeMillis()): InvertTimeData {
        // A negative diff, meaning the end is past, gives negative hour, minute and second values,
        // because Kotlin's / and % keep the sign.
        val diff = endTime - currentTime
        val hour = diff / (60 * 60 * 1000)  // 时
        val min = diff % (60 * 60 * 1000) / (60 * 1000)  // 分
        var secd = diff % (60 * 60 * 1000) % (60 * 1000) / 1000   // 秒
        // Only milliseconds use abs, so after the end time they stay positive while the other
        // fields are negative.
        var mill = (Math.abs(diff) % 1000).toString() // 毫秒

        // For 1234 ms left, mill is 234, so two digits give "23" and one digit gives "2"; one
        // digit still gets a leading zero below.
        if (isShowTwo) {   //只显示2位数.
            mill = (mill.toString().toInt() / 10).toString()
        } else {
            mill = (mill.toString().toInt() / 100).toString()
        }
        var newHour = hour.toString()
        var newMin = min.toString()
        var newSecd = secd.toString()
        var newMill = mill.toString()
        // Hours are never capped at 24, so a diff of 100 hours shows "100". Negative values are
        // also below 10 and come out like "0-1".
        if (hour < 10) {
            newHour = "0$hour"
        }
        if (min < 10) {
            newMin = "0$min"
        }
        if (secd < 10) {
            newSecd = "0$secd"
        }
        if (mill.toInt() < 10) {
            newMill = "0$mill"
        }
        return InvertTimeData(newHour, newMin, newSecd, newMill)
    }
}
