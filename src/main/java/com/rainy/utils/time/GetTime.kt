package com.rainy.utils.time

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 农历: the lunar-year table method. Each entry of LUNAR_INFO is one lunar year from 1900 to 2049:
 * bits 0x8000 down to 0x10 tell whether months 1 to 12 have 30 days (else 29), the low 4 bits name
 * the leap month (0 = none) and bit 0x10000 whether that leap month has 30 days.
 */
object GetTime {

    private val LUNAR_INFO = intArrayOf(
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,  // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,  // 1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,  // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,  // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,  // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,  // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,  // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,  // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,  // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,  // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,  // 2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,  // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,  // 2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,  // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,  // 2040-2049
    )
    /**
     * Year names index these with (year - 4): 2024 gives 2020 % 10 = 0 and 2020 % 12 = 4, so 甲辰.
     */
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    private const val MONTHS = "正二三四五六七八九十冬腊"
    private const val NUMBERS = "一二三四五六七八九十"
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /**
     * Index 0 is 1900, so year must lie in 1900..2049; 0 means the year has no leap month.
     */
    private fun leapMonth(year: Int) = LUNAR_INFO[year - 1900] and 0xf

    private fun leapDays(year: Int) =
        if (leapMonth(year) == 0) 0 else if (LUNAR_INFO[year - 1900] and 0x10000 != 0) 30 else 29

    /**
     * Month 1 tests bit 0x8000 and month 12 tests bit 0x10 (0x10000 shr 12).
     */
    private fun monthDays(year: Int, month: Int) = if (LUNAR_INFO[year - 1900] and (0x10000 shr month) != 0) 30 else 29

    /**
     * Twelve months of 29 or 30 days plus the leap month, if any, so between 348 and 390 days.
     */
    private fun yearDays(year: Int) = (1..12).sumOf { monthDays(year, it) } + leapDays(year)

    /**
     * @param nowDay 日期(yyyy年MM月dd日), 1900年01月31日 to 2050年01月22日
     * @return e.g. 甲辰年正月初一, 闰月带"闰"
     */
    fun getLunar(nowDay: String): String {
        // UTC has no daylight saving, so the difference is a whole number of days.
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // 1900年01月31日 is 正月初一 of lunar year 1900.
        var offset = ((format.parse(nowDay)!!.time - format.parse("1900年01月31日")!!.time) / DAY_MS).toInt()
        // The parse above throws ParseException on text not in the pattern and, being lenient,
        // rolls 02月30日 over into March.
        var year = 1900
        // Removes whole lunar years; afterwards offset is the day within the lunar year, counted
        // from 0.
        while (offset >= yearDays(year)) {
            offset -= yearDays(year)
            year++
        }
        var month = 1
        var isLeap = false
        while (true) {
            // Walks month by month; in a year whose leap month is 4 the order is 四月, 闰四月, 五月.
            val days = if (isLeap) leapDays(year) else monthDays(year, month)
            if (offset < days) break
            offset -= days
            // The leap month follows the month of the same number.
            if (!isLeap && month == leapMonth(year)) {
                isLeap = true
            } else {
                isLeap = false
                month++
            }
        }
        // offset is 0-based within the month, so 0 is 初一.
        val day = offset + 1
        // The tens digit picks the prefix: 5 gives 初五, 15 gives 十五, 21 gives 廿一.
        val dayName = when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> "初十廿"[day / 10].toString() + NUMBERS[day % 10 - 1]
        }
        // Years with (year - 4) divisible by 60 are 甲子 years, e.g. 1984.
        return "${GAN[(year - 4) % 10]}${ZHI[(year - 4) % 12]}年${if (isLeap) "闰" else ""}${MONTHS[month - 1]}月$dayName"
    }
}
