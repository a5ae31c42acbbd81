/*
 * Shows a bottom-anchored prompt that waits for an NFC tag and then hands off to ReadCardActivity.
 * onCreate sets up the window and views. It finishes at once when the device has no NFC adapter,
 * or when NFC is off, in which case it first opens the NFC settings. Between onResume and onPause,
 * CardNfcUtils keeps tag dispatch on, so tags arrive through onNewIntent. Each tag updates the
 * prompt, then a coroutine waits one second, starts ReadCardActivity with the current time and
 * closes this screen.
 */
package com.fenvodor.accesscard.module.activity

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.welsalia.base.ktx.toast
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.util.GetTime
import com.fenvodor.accesscard.utils.CardNfcUtils
import com.fenvodor.accesscard.utils.NfcUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadCardDialog : Activity() {


    var nfcAdapter: NfcAdapter? = null

    var cardNfcUtils: CardNfcUtils? = null

    var tvNear: TextView? = null

    var tvCheck: TextView? = null

    var imgTips: ImageView? = null

    // The pending hand-off: a later tag starts it again, and it ends with the screen.
    private var readJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_card)

        // Full width, only as tall as its content and pinned to the bottom, so the activity
        // appears as a sheet at the lower screen edge.
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        tvNear = findViewById(R.id.tv_near)
        tvCheck = findViewById(R.id.tv_check)
        imgTips = findViewById(R.id.img_tips)

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        cardNfcUtils = CardNfcUtils(this)


        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            this.toast("该手机不支持NFC功能")
            finish()
        } else if (!nfcAdapter!!.isEnabled) {
            // NFC不可用，打开NFC设置页面
            this.toast("请打开NFC设置")
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // NFC may have been turned off while the screen was away, and dispatch is then not
        // enabled.
        if (nfcAdapter != null && !nfcAdapter!!.isEnabled) {
            return
        }
        if (nfcAdapter != null && cardNfcUtils != null) {
            cardNfcUtils!!.enableDispatch()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with enableDispatch in onResume, so tags are only routed here while this screen is
        // in the foreground.
        if (nfcAdapter != null && cardNfcUtils != null) {
            cardNfcUtils!!.disableDispatch()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent === null) return
        val mTag: Tag? = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        //读取所有技术
        NfcUtils.dumpTagData(mTag)
        tvNear?.text = "已准备好扫描"
        tvCheck?.text = "正在读卡请稍后..."
        imgTips?.visibility = View.GONE
        // Cancelling first means several taps within one second start ReadCardActivity only once,
        // one second after the last tag.
        readJob?.cancel()
        readJob = MainScope().launch {
            delay(1000)
            ReadCardActivity.start(
                this@ReadCardDialog,
                GetTime.getCurrentTime(System.currentTimeMillis())
            )
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        readJob?.cancel()
    }
}
