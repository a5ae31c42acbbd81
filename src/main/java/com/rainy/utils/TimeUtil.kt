/*
 * Formats and parses times with SimpleDateFormat in the default locale and time zone.
 * Time-difference and lunar-date requests are passed on to InvertTime and GetTime. Each call
 * builds its own formatter, so no formatter instance is shared between threads.
 */
package com.rainy.utils

import com.rainy.utils.time.GetTime
import com.rainy.utils.time.InvertTime
import com.rainy.utils.time.InvertTimeData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class TimeUtil {
    companion object {

        /**
         * 将时间戳转为字符串
         *
         * @param time    毫秒级时间戳
         * @param pattern 时间装换格式  比如 yyyy-MM-dd HH:mm:ss
         */
        fun formatTime(
            time: Long,
            pattern: String = "yyyy-MM-dd HH:mm:ss"
        ): String {
            // time is in epoch milliseconds; for example, pattern "HH:mm" renders only the
            // zero-padded hour and minute.
            return SimpleDateFormat(pattern).format(Date(time))
        }

        /**
         * 获取当前日期
         */
        fun getCurrentTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
            return formatTime(System.currentTimeMillis(), pattern)
        }


        /**
         * 获取星期几
         */
        fun getWeek() : String{
            // The pattern "EEEE" gives the full name of the day in the default locale's language.
            return SimpleDateFormat("EEEE").format(Date(System.currentTimeMillis()))
        }

        /**
         * 获取当前时间，默认只取小时
         */
        fun getHour(pattern:String = "HH") : String {
            return SimpleDateFormat(pattern).format(Date(System.currentTimeMillis()))
        }

        /**
         * Parses dateString with pattern and returns its epoch milliseconds.
         */
        fun string2Date(dateString: String, pattern: String): Long {
            val simpleDateFormat = SimpleDateFormat(pattern)
            // Because date starts as now, a ParseException leaves the current time as the result,
            // so the return value alone can't show that parsing failed.
            var date = Date()
            try {
                date = simpleDateFormat.parse(dateString) as Date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date.time
        }

        /**
         * 计算时间差
         *
         * @param endTime    需要对比的时间
         * @param isShowTwo  是否显示两个时间
         * @param currentTime 基准时间 默认 当前时间
         * @return InvertTimeData 返回（天 小时 分钟 秒）
         */
        fun invertTime(
            endTime: Long,
            isShowTwo: Boolean = true,
            currentTime: Long = System.currentTimeMillis()
        ): InvertTimeData {
            // With the defaults, endTime is measured against the clock at the moment of the call,
            // and isShowTwo is true.
            return InvertTime.invertTime(endTime, isShowTwo, currentTime)
        }

        /**
         * 获取农历
         *
         * @param nowDay 输入日期(yyyy年MM月dd日) 默认今天
         */
        fun getLunar(nowDay:String = getCurrentTime("yyyy年MM月dd日")) : String{
            // The default nowDay is today in the yyyy年MM月dd日 form, the same input format that the
            // doc comment names.
            return GetTime.getLunar(nowDay)
        }

    }
}
