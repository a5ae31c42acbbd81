/*
 * Names the device maker by matching the lowercase Build.MANUFACTURER and Build.BRAND against
 * alias lists. It offers one boolean check per known maker and a name-plus-display-id summary.
 * Every check recomputes the match, and nothing is cached.
 */
package com.rainy.utils

import android.os.Build

/**
 * Tells the phone's maker from Build.MANUFACTURER and Build.BRAND.
 */
class RomUtils {

    /**
     * @param name the maker's name as in ROMS, or Build.MANUFACTURER for another maker
     * @param version the build's display id
     */
    data class RomInfo(val name: String, val version: String)

    companion object {
        /**
         * mapOf keeps insertion order, so if aliases ever overlapped, the earlier entry would win.
         */
        private val ROMS = mapOf(
            "huawei" to listOf("huawei", "honor"),
            "vivo" to listOf("vivo"),
            "xiaomi" to listOf("xiaomi", "redmi"),
            "oppo" to listOf("oppo"),
            "leeco" to listOf("leeco", "letv"),
            "360" to listOf("360", "qiku"),
            "zte" to listOf("zte"),
            "oneplus" to listOf("oneplus"),
            "nubia" to listOf("nubia"),
            "coolpad" to listOf("coolpad", "yulong"),
            "lg" to listOf("lg", "lge"),
            "google" to listOf("google"),
            "samsung" to listOf("samsung"),
            "meizu" to listOf("meizu"),
            "lenovo" to listOf("lenovo"),
            "smartisan" to listOf("smartisan", "deltainno"),
            "htc" to listOf("htc"),
            "sony" to listOf("sony"),
            "gionee" to listOf("gionee", "amigo"),
            "motorola" to listOf("motorola"),
        )

        private fun currentRom(): String? {
            // A null field becomes an empty string, which matches no alias.
            val names = listOf(Build.MANUFACTURER, Build.BRAND).map { it.orEmpty().lowercase() }
            // Aliases must equal a whole field, not part of one. For example, brand "HONOR"
            // becomes "honor" and returns "huawei".
            return ROMS.entries.firstOrNull { rom -> rom.value.any { it in names } }?.key
        }

        private fun isRom(name: String) = currentRom() == name

        fun isHuawei() = isRom("huawei")
        fun isVivo() = isRom("vivo")
        fun isXiaomi() = isRom("xiaomi")
        fun isOppo() = isRom("oppo")
        fun isLeeco() = isRom("leeco")
        fun is360() = isRom("360")
        fun isZte() = isRom("zte")
        fun isOneplus() = isRom("oneplus")
        fun isNubia() = isRom("nubia")
        fun isCoolpad() = isRom("coolpad")
        fun isLg() = isRom("lg")
        fun isGoogle() = isRom("google")
        fun isSamsung() = isRom("samsung")
        fun isMeizu() = isRom("meizu")
        fun isLenovo() = isRom("lenovo")
        fun isSmartisan() = isRom("smartisan")
        fun isHtc() = isRom("htc")
        fun isSony() = isRom("sony")
        fun isGionee() = isRom("gionee")
        fun isMotorola() = isRom("motorola")

        /**
         * An unknown maker falls back to Build.MANUFACTURER exactly as reported, without
         * lowercasing.
         */
        fun getRomInfo() = RomInfo(currentRom() ?: Build.MANUFACTURER.orEmpty(), Build.DISPLAY.orEmpty())
    }
}
