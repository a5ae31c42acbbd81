/*
 * Reads a website's clock from the Date header of its HTTP response: each call opens a
 * URLConnection, connects, and takes getDate() as epoch milliseconds. getWebsiteDatetime formats
 * that instant with SimpleDateFormat in Locale.CHINA, getWebsiteDate returns the raw long, the
 * Baidu helpers fix the URL, and main prints several sites. Calls block on the network; on
 * IOException they print the stack trace and return null or 0.
 */
package com.rainy.utils.time

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 获取网络时间
 */
object GetNetworkTime {

    /**
     * 打印多个网站的时间
     *
     * @param args
     */
    @JvmStatic
    fun main(args: Array<String>) {
        // Kotlin's nullable String plus turns a failed fetch into the text "null [bjtime]" rather
        // than throwing.
        val bjtime = getWebsiteDatetime("http://www.bjtime.cn") + " [bjtime]"
        println(bjtime)

        val baidu = getWebsiteDatetime("http://www.baidu.com") + " [百度]"
        println(baidu)

        val tb = getWebsiteDatetime("http://www.taobao.com") + " [淘宝]"
        println(tb)

        val nt = getWebsiteDatetime("http://www.ntsc.ac.cn") + " [中国科学院国家授时中心]"
        println(nt)

        val s360 = getWebsiteDatetime("http://www.360.cn") + " [360安全卫士]"
        println(s360)

        val beijingTime = getWebsiteDatetime("http://www.beijing-time.org") + " [beijing-time]"
        println(beijingTime)
    }

    /**
     * 获取百度时间(年月日) 格式为 [yyyy-MM-dd HH:mm:ss]
     */
    fun getBaiDuTimeDate(): String? = getWebsiteDatetime("http://www.baidu.com")


    /**
     * 获取百度时间(Long)
     */
    fun getBaiDuTime(): Long = getWebsiteDate("http://www.baidu.com")

    /**
     * 从指定网站获取时间
     *
     * @param webUrl:网址
     * @param pattern:默认 yyyy-MM-dd HH:mm:ss
     */
    @JvmOverloads
    fun getWebsiteDatetime(webUrl: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
        return try {
            val con = URL(webUrl).openConnection()
            con.connect()
            // getDate() yields 0 when the response has no Date header, so that case formats as the
            // epoch start instead of failing.
            val date = Date(con.getDate())
            (con as? HttpURLConnection)?.disconnect()
            SimpleDateFormat(pattern, Locale.CHINA).format(date)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 从指定网站获取时间戳
     *
     * @param webUrl:网址
     */
    fun getWebsiteDate(webUrl: String): Long {
        return try {
            val con = URL(webUrl).openConnection()
            con.connect()
            con.getDate().also { (con as? HttpURLConnection)?.disconnect() }
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }
}
