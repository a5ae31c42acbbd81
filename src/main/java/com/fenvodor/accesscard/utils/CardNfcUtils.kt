/*
 * Routes NFC tags to the current activity while it is in front, through a pending intent that
 * reopens that same activity.
 */
package com.fenvodor.accesscard.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build

/**
 * NFC 前台分发：界面在前台时，靠近的标签以 onNewIntent 交给同一个 Activity
 */
class CardNfcUtils(private val activity: Activity) {

    /**
     * SINGLE_TOP sends the tag to the running instance's onNewIntent; from Android S the flag must
     * be given, and MUTABLE lets the system add the tag extras.
     */
    private val pendingIntent: PendingIntent = PendingIntent.getActivity(
        activity, 0,
        Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    )

    fun enableDispatch() {
        // Without an NFC adapter this does nothing.
        NfcAdapter.getDefaultAdapter(activity)?.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    fun disableDispatch() {
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
    }
}
