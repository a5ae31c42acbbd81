/*
 * Extensions on Timber's Forest that write a message at one log level and then report the same
 * text to AhzyLib as a "log" statistics event, tagged with that level's name.
 */
package com.welsalia.common.util

import com.welsalia.common.AhzyLib
import org.json.JSONObject
import timber.log.Timber

/**
 * Each level sends the same payload shape: a JSON object whose "msg" key holds the logged text.
 */
private fun addLogStatistics(level: String, msg: String) {
    AhzyLib.addStatistics("log", level, extra = JSONObject().apply {
        put("msg", msg)
    })
}

/**
 * timber d + 埋点log
 */
fun Timber.Forest.ds(msg: String) {
    d(msg)
    addLogStatistics("debug", msg)
}

/**
 * timber v + 埋点log
 */
fun Timber.Forest.vs(msg: String) {
    v(msg)
    addLogStatistics("verbose", msg)
}

/**
 * timber i + 埋点log
 */
fun Timber.Forest.iss(msg: String) {
    i(msg)
    addLogStatistics("info", msg)
}

/**
 * timber w + 埋点log
 */
fun Timber.Forest.ws(msg: String) {
    w(msg)
    addLogStatistics("warn", msg)
}

/**
 * timber e + 埋点log
 */
fun Timber.Forest.es(msg: String) {
    e(msg)
    addLogStatistics("error", msg)
}
