/*
 * Returns the stored local device id, or creates, saves and returns a new prefixed random UUID
 * when no usable one exists.
 */
package com.solvovia.hole.app

import app.storage.UserPreferences
import java.util.UUID

internal class LocalIdProvider(private val userStorage: UserPreferences, fallback: DeviceIdReader?) :
    DeviceIdReader(fallback) {

    override fun readId(): String? {
        return userStorage.getLocalDeviceId().let {
            // A missing, blank or unprefixed value is replaced; for example, "abc" becomes
            // "local_" plus a new UUID and is persisted. This means readId never returns null.
            if (it.isNullOrBlank() || !it.startsWith(LOCAL_ID_PREFIX)) {
                generateLocalId()
            } else {
                it
            }
        }
    }

    private fun generateLocalId(): String {
        val localId = "$LOCAL_ID_PREFIX${UUID.randomUUID()}"
        userStorage.setLocalDeviceId(localId)
        return localId
    }

    private companion object {
        private const val LOCAL_ID_PREFIX = "local_"
    }
}
