/*
 * Derives a device id from the DRM device-unique-id property by hashing its bytes into a
 * name-based UUID string. Any failure is logged and returns null, so the fallback reader runs.
 */
package com.solvovia.hole.app

import android.media.MediaDrm
import android.os.Build
import logging.Logger2
import java.util.UUID

internal class MediaDrmIdProvider(fallback: DeviceIdReader?) :
    DeviceIdReader(fallback) {

    private fun uuidFromBytes(bytes: ByteArray?): String {
        // A null or empty property throws, and the catch in readId turns that into null.
        if (bytes == null || bytes.isEmpty()) {
            throw IllegalArgumentException("Can't get GUID from empty array")
        }
        // nameUUIDFromBytes produces an MD5-based version 3 UUID, so the same bytes always give
        // the same id string.
        return UUID.nameUUIDFromBytes(bytes).toString()
    }

    override fun readId(): String? {
        var wvDrm: MediaDrm? = null
        return try {
            // Widevine DRM scheme UUID
            val rUUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

            wvDrm = MediaDrm(rUUID)
            uuidFromBytes(
                wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            )
        } catch (e: Exception) {
            Logger2.logError(e, "DrmId receiving failed")
            null
        } finally {
            // The DRM object is freed even after a failure; close() exists from API 28, and older
            // versions use release().
            wvDrm?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    wvDrm.close()
                } else {
                    wvDrm.release()
                }
            }
        }
    }
}
