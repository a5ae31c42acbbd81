package com.welsalia.base.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings

import java.util.UUID

object DevicesIdUtils {

    private const val PREFS = "base_device_id"

    /**
     * The device's ANDROID_ID; where there is none, an id made once and kept in the app's
     * preferences.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(app: Application): String {
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("id", it).apply()
        }
    }
}
