/*
 * Opens WebAct from the application context, and passes the URL and display options to it as
 * intent extras.
 */
package com.rainy.utils

import android.content.Intent
import android.graphics.Color

import com.rainy.base.WebAct

fun startWebAct(url: String, title: String = "", titleColor: Int = Color.BLACK, backRes: Int? = null, isGoneActionBar: Boolean = true){
    val intent: Intent= Intent(Utils.getApp(), WebAct::class.java)
    // An activity started from a non-Activity context must carry FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    intent.putExtra("titleColor", titleColor)
    intent.putExtra("backRes", backRes)
    // isGoneActionBar is stored under the key "hasTitle".
    intent.putExtra("hasTitle", isGoneActionBar)
    Utils.getApp().startActivity(intent)
}
