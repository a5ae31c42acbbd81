/*
 * Two helpers that act through the application context from Utils.getApp(). One starts an activity
 * from outside any activity. The other copies a file into the shared media store and returns the
 * new entry's Uri, or null when the insert gives none.
 */
package com.rainy.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

class SystemIntentUtil {

    companion object {

        /**
         * 从Application启动activity, action可往Intent里放值
         */
        fun startAct(cls: Class<*>, action: ((Intent) -> Unit)?) {
            val intent = Intent(Utils.getApp(), cls)
            // An application context has no task of its own, so startActivity from it needs this
            // flag; it is set before action runs, so action can still add flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action?.invoke(intent)
            Utils.getApp().startActivity(intent)
        }

        /**
         * 复制文件到相册: 视频存Movies, 其余存Pictures(relativePath为其下的文件夹)
         * @return 新文件的Uri, 插入失败为null
         */
        @Throws(IOException::class)
        fun saveToAlbum(fileName: String, filePath: String, relativePath: String?): Uri? {
            // The extension is the text after the last dot, lowercased, e.g. "clip.MP4" gives
            // "mp4" and video/mp4; a name without a dot or with an unknown extension falls back to
            // image/jpeg.
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase()) ?: "image/jpeg"
            // Only a video type picks the Video collection and Movies; every other type goes to
            // Images and Pictures.
            val video = mimeType.startsWith("video")
            val uri = BitmapUtil.insertMedia(
                if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                fileName, mimeType, if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES, relativePath
            ) ?: return null
            // use closes both streams, also when copyTo throws an IOException, which then leaves
            // this method.
            Utils.getApp().contentResolver.openOutputStream(uri)?.use { out ->
                File(filePath).inputStream().use { it.copyTo(out) }
            }
            return uri
        }
    }
}
