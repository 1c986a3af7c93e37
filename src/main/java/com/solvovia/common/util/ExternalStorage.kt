/*
 * Reports whether shared external storage is currently mounted and usable for reading and writing.
 */
package com.solvovia.common.util

import android.os.Environment

object ExternalStorage {

    fun isExternalStorageMounted(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
