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
        // Once the end is past, the countdown stays at zero.
        val diff = (endTime - currentTime).coerceAtLeast(0)
        val hour = diff / (60 * 60 * 1000)  // 时
        val min = diff % (60 * 60 * 1000) / (60 * 1000)  // 分
        var secd = diff % (60 * 60 * 1000) % (60 * 1000) / 1000   // 秒
        var mill = (diff % 1000).toString() // 毫秒

        // For 1234 ms left, mill is 234, so two digits give "23" and one digit gives "2".
        if (isShowTwo) {   //只显示2位数.
            mill = (mill.toInt() / 10).toString()
        } else {
            mill = (mill.toInt() / 100).toString()
        }
        var newHour = hour.toString()
        var newMin = min.toString()
        var newSecd = secd.toString()
        var newMill = mill
        // Hours are never capped at 24, so a diff of 100 hours shows "100".
        if (hour < 10) {
            newHour = "0$hour"
        }
        if (min < 10) {
            newMin = "0$min"
        }
        if (secd < 10) {
            newSecd = "0$secd"
        }
        if (isShowTwo && mill.toInt() < 10) {
            newMill = "0$mill"
        }
        return InvertTimeData(newHour, newMin, newSecd, newMill)
    }
}
