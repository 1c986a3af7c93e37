/*
 * Reads the system ANDROID_ID setting and returns null when reading fails or the value is blank,
 * so the fallback reader runs next.
 */
package com.solvovia.hole.app

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import logging.Logger2

internal class AndroidIdProvider(private val context: Context, fallback: DeviceIdReader?) :
    DeviceIdReader(fallback) {
    @SuppressLint("HardwareIds")
    override fun readId(): String? {
        val androidId = try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID,
            )
        } catch (e: Exception) {
            Logger2.logError(e, "DeviceId is blank")
            return null
        }
        // A null setting and a blank string are both logged and turned into null before being
        // returned.
        return androidId?.takeIf { it.isNotBlank() }.also {
            if (it == null) {
                Logger2.logInfo("DeviceId is blank")
            }
        }
    }
}
