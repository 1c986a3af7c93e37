package com.solvovia.hole.screen.camera.cropPhoto

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Save a bitmap to a file.
 */
fun saveBitmap(bitmap: Bitmap, file: File) = saveBitmapAsJpeg(bitmap, file)

/**
 * Write [bitmap] to the given [file] using JPEG format.
 */
private fun saveBitmapAsJpeg(bitmap: Bitmap, file: File) {
    // The bitmap is written as JPEG at quality 90. use closes the stream even when compressing
    // throws.
    FileOutputStream(file).use { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        stream.flush()
    }
}
