package com.welsalia.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object DeviceUtil {

    /**
     * Puts [text] on the clipboard.
     */
    fun setClipboardText(text: String?, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
