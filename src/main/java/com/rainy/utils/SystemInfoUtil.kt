/*
 * Reads device and app facts on demand: the ANDROID_ID, the version code and version name, the app
 * label and icon, the default language, and the text of asset files. Nothing is cached, so each
 * call queries the platform again.
 */
package com.rainy.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale

class SystemInfoUtil {

    companion object {

        /**
         * The ANDROID_ID.
         */
        @SuppressLint("HardwareIds")
        fun getDeviceId(): String? =
            Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)

        /**
         * Flags 0 request basic package info only, and every version getter fetches it anew.
         */
        private fun packageInfo() = Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0)

        /**
         * The long code combines versionCode with versionCodeMajor on platforms that support it.
         */
        fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo())

        fun getVersionName(): String? = packageInfo().versionName

        /**
         * loadLabel returns a CharSequence, so toString drops any styling.
         */
        fun getAppName(): String = Utils.getApp().applicationInfo.loadLabel(Utils.getApp().packageManager).toString()

        fun getAppIcon(): Drawable = Utils.getApp().applicationInfo.loadIcon(Utils.getApp().packageManager)

        /**
         * The language code, e.g. "zh".
         */
        fun getCurrentLanguage(): String = Locale.getDefault().language

        /**
         * The text of an assets file, read as UTF-8.
         */
        fun getAssetFile2String(fileName: String): String =
            Utils.getApp().assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
