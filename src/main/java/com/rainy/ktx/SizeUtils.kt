package com.rainy.ktx

import android.content.res.Resources

/**
 * The Float result is exact, for example 10f at density 2 gives 20f; the Int forms round to nearest.
 */
fun Float.dp2px() = this * Resources.getSystem().displayMetrics.density

/**
 * With density 1.5, 3 dp gives 4.5 + 0.5 = 5 px after truncation.
 */
fun Int.dp2px() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.px2dp() = this / Resources.getSystem().displayMetrics.density

fun Int.px2dp() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.sp2px() = this * Resources.getSystem().displayMetrics.scaledDensity

fun Int.sp2px() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

fun Float.px2sp() = this / Resources.getSystem().displayMetrics.scaledDensity

fun Int.px2sp() = (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
