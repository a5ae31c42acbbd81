/*
 * Checks TimeUtil's parsing, formatting, countdown splitting and lunar-date conversion against
 * fixed expected strings, and that the Robolectric test thread and application count as the main
 * thread and main process.
 */
package com.rainy.utils

import com.rainy.utils.time.InvertTimeData
import com.rainy.utils.top.isMainProcess
import com.rainy.utils.top.isMainThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun timesAndLunarDates() {
        val time = TimeUtil.string2Date("2024-02-10 08:30:05", "yyyy-MM-dd HH:mm:ss")
        assertEquals("2024-02-10 08:30:05", TimeUtil.formatTime(time))
        assertEquals("2024/02/10", TimeUtil.formatTime(time, "yyyy/MM/dd"))
        // 3_723_456 ms is 1 h 2 min 3 s 456 ms, expected as "01","02","03","45", so with true the
        // last field keeps the first two digits of the milliseconds; 93_609_800 ms is 26 h 0 min 9
        // s 800 ms, expected as "26","00","09","8", so with false it keeps one digit and hours are
        // not wrapped at 24.
        assertEquals(InvertTimeData("01", "02", "03", "45"), TimeUtil.invertTime(time + 3_723_456, true, time))
        assertEquals(InvertTimeData("26", "00", "09", "8"), TimeUtil.invertTime(time + 93_609_800, false, time))
        mapOf(
            "1900年01月31日" to "庚子年正月初一",
            "2023年03月22日" to "癸卯年闰二月初一",
            "2023年04月20日" to "癸卯年三月初一",
            "2024年02月09日" to "癸卯年腊月三十",
            "2024年02月10日" to "甲辰年正月初一",
        ).forEach { (day, lunar) -> assertEquals(lunar, TimeUtil.getLunar(day)) }
    }

    @Test
    fun mainThreadAndProcess() {
        assertTrue(isMainThread())
        assertTrue(isMainProcess(RuntimeEnvironment.getApplication()))
    }
}
