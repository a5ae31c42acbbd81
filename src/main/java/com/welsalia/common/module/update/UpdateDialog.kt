package com.welsalia.common.module.update

import android.app.Activity
import android.app.AlertDialog
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.net.MainApi
import com.welsalia.common.util.UpdateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.io.File

/**
 * 更新弹窗: the new version's notes; 立即更新 downloads and installs the apk from [url] when
 * [installPackageSwitch] is on, else opens the app store. A [force]d update can't be put off or
 * closed.
 */
class UpdateDialog(
    private val activity: Activity,
    private val content: String,
    private val versionCode: Int,
    private val force: Boolean,
    private val installPackageSwitch: Boolean,
    private val url: String
) {

    fun show() {
        // With setCancelable(!force), back and outside taps can't close a forced update.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.ahzy_update_title)
            .setMessage(content)
            .setCancelable(!force)
            .setPositiveButton(R.string.ahzy_update_now, null)
            .apply { if (!force) setNegativeButton(R.string.ahzy_update_later, null) }
            .show()
        // set here so that a forced update's dialog stays open after the click
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { button ->
            if (installPackageSwitch) {
                // Disabled during the download so that it starts only once.
                button.isEnabled = false
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.ahzy_update_downloading)
                download { saved ->
                    button.isEnabled = true
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.ahzy_update_now)
                    // a failed download leaves the dialog open to try again
                    if (saved && !force) dialog.dismiss()
                }
            } else {
                // A forced update stays open after the store is opened, so the dialog is still
                // there on the return to the app.
                AhzyLib.gotoAppStore(activity, true)
                if (!force) dialog.dismiss()
            }
        }
    }

    private fun download(done: (saved: Boolean) -> Unit) {
        // Falls back to internal files when external storage is unavailable; the version code in
        // the name keeps versions apart, e.g. update_120.apk.
        val apk = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "update_$versionCode.apk")
        // MainScope runs done on the main thread, where it can touch the buttons.
        MainScope().launch {
            val saved = try {
                val body = inject<MainApi>(MainApi::class.java).value.download(url)
                // Only the file write moves to IO; done is called back on the main thread.
                withContext(Dispatchers.IO) { UpdateUtil.saveFile(activity, body, apk.absolutePath) }
                true
            } catch (e: Exception) {
                Timber.d("update download error: ${e.message}")
                false
            }
            done(saved)
        }
    }
}
