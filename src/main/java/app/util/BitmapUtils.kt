/*
 * Reads and writes bitmap files on the IO dispatcher, returning null or false instead of throwing
 * when a step fails.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {
    /**
     * Runs on Dispatchers.IO; returns null when the file is missing or undecodable.
     */
    suspend fun getFromFile(dir: File, filename: String): Bitmap? = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        try {
            val stream = FileInputStream(File(dir, filename))
            bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        }
    }

    suspend fun writeToFile(bitmap: Bitmap, dir: File, filename: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val fos = FileOutputStream(File(dir, filename))
            // PNG is lossless, so compress ignores the quality value of 100.
            val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            // On a failed compress the bitmap is left intact and the stream is already closed.
            if (!compressed) return@withContext false
            // After a true result the bitmap has been recycled, so callers must not draw or reuse
            // it.
            bitmap.recycle()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
