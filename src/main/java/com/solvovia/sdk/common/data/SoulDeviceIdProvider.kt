/*
 * Supplies a device id that persists across runs. The id is taken from memory first, then from the
 * SoulPreferences shared preferences. If neither holds one, a new random UUID is created and saved
 * there.
 */
package com.solvovia.sdk.common.data

import android.content.Context
import android.content.SharedPreferences

import com.solvovia.sdk.common.domain.DeviceIdProvider

import java.util.UUID

class SoulDeviceIdProvider(context: Context) : DeviceIdProvider {
    private val prefs: SharedPreferences = context.getSharedPreferences("SoulPreferences", Context.MODE_PRIVATE)
    private var cachedDeviceId: String = ""

    override val deviceId: String
        get() {
            // A blank cache triggers the lookup, so after the first call later reads return the
            // in-memory copy.
            if (cachedDeviceId.isBlank()) {
                cachedDeviceId = prefs.getString("device_id", "").orEmpty()
                if (cachedDeviceId.isBlank()) {
                    cachedDeviceId = UUID.randomUUID().toString()
                    // apply writes asynchronously; this process already has the value in
                    // cachedDeviceId.
                    prefs.edit().putString("device_id", cachedDeviceId).apply()
                }
            }
            return cachedDeviceId
        }
}
