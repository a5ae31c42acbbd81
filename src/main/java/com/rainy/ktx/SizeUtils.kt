package com.rainy.ktx

import android.content.res.Resources

/**
 * The added 0.5f rounds to nearest only once truncated, so the Float result stays half a pixel
 * high; for example 10f at density 2 gives 20.5f.
 */
fun Float.dp2px() = this * Resources.getSystem().displayMetrics.density + 0.5f

/**
 * With density 1.5, 3 dp gives 4.5 + 0.5 = 5 px after truncation.
 */
fun Int.dp2px() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.px2dp() = this / Resources.getSystem().displayMetrics.density + 0.5f

fun Int.px2dp() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.sp2px() = this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f

fun Int.sp2px() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

fun Float.px2sp() = this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f

fun Int.px2sp() = (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
