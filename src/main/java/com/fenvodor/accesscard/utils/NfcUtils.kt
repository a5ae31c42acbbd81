package com.fenvodor.accesscard.utils

import android.nfc.Tag
import android.nfc.tech.MifareClassic

/**
 * 读取 NFC 标签的 ID：十六进制、十进制和大小，供读卡结果页显示
 */
object NfcUtils {
    /**
     * Holds the results of the latest dumpTagData call, shared by every caller.
     */
    var hex: String = ""
    var dec: Long = 0
    var size: Int = 0

    fun dumpTagData(tag: Tag?) {
        val id = tag?.id ?: ByteArray(0)
        hex = id.joinToString("") { "%02X".format(it) }
        // Big-endian, so id bytes 01 02 give 258. A null tag gives an empty id.
        dec = id.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
        // A Mifare Classic card reports its memory size; other tags the length of their id.
        size = tag?.let { MifareClassic.get(it)?.size } ?: id.size
    }
}
