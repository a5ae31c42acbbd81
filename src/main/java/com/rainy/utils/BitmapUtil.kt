/*
 * Writes bitmaps into the shared image collection through MediaStore and corrects photo
 * orientation from EXIF data. saveToAlbum first has insertMedia create an empty row, then opens
 * that row's Uri and compresses the bitmap into it, so the insert must succeed before any bytes
 * are written.
 */
package com.rainy.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

class BitmapUtil {

    companion object {

        /**
         * 保存Bitmap到相册(Pictures/relativePath), ".png"结尾存PNG, 其余存JPEG
         * @return 新图片的Uri, 插入失败为null
         */
        @Throws(IOException::class)
        fun saveToAlbum(bitmap: Bitmap, fileName: String, relativePath: String?, quality: Int): Uri? {
            // The suffix check ignores case, so "a.PNG" is saved as PNG. Every other name is saved
            // as JPEG, whatever its extension.
            val png = fileName.endsWith(".png", true)
            val uri = insertMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName,
                if (png) "image/png" else "image/jpeg", Environment.DIRECTORY_PICTURES, relativePath) ?: return null
            Utils.getApp().contentResolver.openOutputStream(uri)?.use {
                // Quality is ignored for the lossless PNG format.
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
            }
            return uri
        }

        /**
         * Inserts an empty media row; from Android 10 it lies in directory/relativePath.
         */
        internal fun insertMedia(collection: Uri, fileName: String, mimeType: String, directory: String, relativePath: String?): Uri? {
            // For example, directory "Pictures" with relativePath "MyApp" gives "Pictures/MyApp",
            // and a null relativePath gives just "Pictures".
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, listOfNotNull(directory, relativePath).joinToString("/"))
                }
            }
            return Utils.getApp().contentResolver.insert(collection, values)
        }

        /**
         * 按照片的EXIF方向旋转, 读不到EXIF时为null
         */
        fun rotateBitmap(bitmap: Bitmap, path: String): Bitmap? {
            val degree = try {
                // rotationDegrees is 0, 90, 180 or 270, and a file with no orientation tag reads
                // as 0.
                ExifInterface(path).rotationDegrees
            } catch (e: IOException) {
                return null
            }
            // Returns the same object unrotated. Otherwise a new bitmap is built and the input is
            // left as it is.
            if (degree == 0) return bitmap
            val matrix = Matrix().apply { postRotate(degree.toFloat()) }
            // A 90 or 270 degree turn swaps width and height. The filter flag smooths the
            // resampled pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
