/*
 * Sends the user to an app store listing and saves a downloaded update to disk before passing it
 * to AppUtils.installApp. The store package comes from an explicit store key, else from AhzyLib's
 * channel; gotoPhoneBrandStore supplies the key from the device brand via getPhoneBrandChannel.
 * saveFile streams the body into a ".tmp" sibling of apkPath, reports progress on the main
 * dispatcher, and renames the temp file to apkPath only after the stream ends. No state is kept
 * between calls.
 */
package com.welsalia.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.welsalia.base.util.AppUtils
import com.welsalia.common.AhzyLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

object UpdateUtil {
    /**
     * @param context 上下文
     * @param gotoOtherAppStore 没有指定或未安装的渠道，是否跳转到其它应用商店
     * @param jumpStore 跳转到指定应用商店，取值：huawei、xiaomi、oppo、vivo、qq、baidu
     * @param jumpPackageName 要跳转到应用商店的应用包名
     * @return 是否成功跳转应用市场
     */
    fun gotoAppStore(
        context: Context,
        gotoOtherAppStore: Boolean = false,
        jumpStore: String? = null,
        jumpPackageName: String? = null
    ): Boolean {
        // A null jumpPackageName falls back to this app's own package name.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${jumpPackageName ?: context.packageName}")
        ).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            // NEW_TASK is required because the context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // An explicit jumpStore takes priority over the channel; for example "vivo" gives
        // "com.bbk.appstore", which is kept only if AppUtils.isInstall reports it, and any unknown
        // key gives null.
        val pkgName = when (jumpStore ?: AhzyLib.getUmengChannel(context)) {
            "huawei" -> "com.huawei.appmarket"
            "xiaomi" -> "com.xiaomi.market"
            "oppo" -> "com.oppo.market"
            "vivo" -> "com.bbk.appstore"
            "qq" -> "com.tencent.android.qqdownloader"
            "baidu" -> "com.baidu.appsearch"
            else -> null
        }?.let { if (AppUtils.isInstall(context, it)) it else null }  // 校验应用商店是否已安装

        // A null pkgName covers both an unmapped key and a store that is not installed.
        if (pkgName == null) {
            return if (gotoOtherAppStore) {
                try {
                    context.startActivity(intent)
                    true
                } catch (e: Exception) {
                    Timber.d("gotoAppStore, e: ${e.message}")
                    false
                }
            } else {
                false
            }
        } else {
            // Restricts the intent to the chosen store, so a failure to launch it is reported as
            // false rather than opening another store.
            intent.setPackage(pkgName)
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                Timber.d("gotoAppStore, e: ${e.message}")
                false
            }
        }
    }

    // 跳转到当前手机品牌应用商店
    fun gotoPhoneBrandStore(
        context: Context,
        gotoOtherAppStore: Boolean = false,
        jumpPackageName: String? = null
    ): Boolean {
        return gotoAppStore(context, gotoOtherAppStore, getPhoneBrandChannel(), jumpPackageName)
    }

    fun getPhoneBrandChannel(): String? {
        // Locale.ROOT keeps the uppercase comparison independent of the device locale; "Honor"
        // maps to the huawei key, and a null result makes gotoAppStore fall back to the channel.
        return when (Build.BRAND.uppercase(Locale.ROOT)) {
            "HUAWEI", "HONOR" -> "huawei"
            "VIVO" -> "vivo"
            "XIAOMI" -> "xiaomi"
            "OPPO" -> "oppo"
            else -> null // 无匹配渠道
        }
    }

    fun openYingYongBaoH5(context: Context, jumpPackageName: String? = null) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=${jumpPackageName ?: context.packageName}")
        ).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Unlike gotoAppStore, this call is not caught, so a missing browser throws to the caller.
        context.startActivity(intent)
    }

    suspend fun saveFile(
        context: Context,
        body: ResponseBody?,
        apkPath: String,
        processCallback: ((current: Long, total: Long) -> Unit)? = null
    ) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // Each read returns at most 2048 bytes, so a 10,240-byte body triggers at least five
            // progress callbacks.
            val data = ByteArray(1024 * 2)
            var fileSizeDownloaded: Long = 0
            var count: Int
            // A null body throws here; the generic catch below deletes the temp file and rethrows.
            Timber.d("saveFile: body content length: %s", body!!.contentLength())
            inputStream = body.byteStream()
            val tmpFile = File("$apkPath.tmp")
            // Clears leftovers from an earlier interrupted download before writing.
            tmpFile.delete()
            tmpFile.createNewFile()
            outputStream = FileOutputStream(tmpFile)
            while (inputStream.read(data).also { count = it } != -1) {
                outputStream.write(data, 0, count)
                fileSizeDownloaded += count
                withContext(Dispatchers.Main) {
                    // OkHttp reports contentLength as -1 when the length is unknown, so the total
                    // may be -1.
                    processCallback?.invoke(fileSizeDownloaded, body.contentLength())
                }
            }
            outputStream.flush()

            val file = File(apkPath)
            // 下载成功，重命名文件
            if (!tmpFile.renameTo(file)) {
                throw IOException("rename fail")
            } else {
                AppUtils.installApp(context, apkPath)
            }
        } catch (e: FileNotFoundException) {
            Timber.e("saveFile: FileNotFoundException ")
            // the caller is told, and no part of the apk is left
            File("$apkPath.tmp").delete()
            throw e
        } catch (e: Exception) {
            Timber.e("saveFile: IOException " + e.message)
            File("$apkPath.tmp").delete()
            throw e
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                Timber.e("close stream fail IOException " + e.message)
            } catch (e: Exception) {
                Timber.e("close stream fail " + e.message)
            }
        }
    }
}
