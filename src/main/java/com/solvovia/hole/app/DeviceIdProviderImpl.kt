/*
 * Builds and holds a chain of device id readers, and serves the id from that chain. With true, the
 * chain is MediaDrm, then ANDROID_ID, then the stored local id; with false, it starts at
 * ANDROID_ID. initProvider must run before deviceId is read.
 */
package com.solvovia.hole.app

import android.content.Context
import app.storage.UserPreferences
import com.solvovia.sdk.common.domain.DeviceIdProvider

class DeviceIdProviderImpl(
    private val context: Context,
    private val userStorage: UserPreferences
) : DeviceIdProvider {

    private lateinit var idProvider: DeviceIdReader
    private var cachedDeviceId: String? = null
    private var initialized = false

    fun initProvider(initialized: Boolean) {
        this.initialized = initialized
        val localIdProvider = LocalIdProvider(userStorage, null)
        val androidIdProvider = AndroidIdProvider(context, localIdProvider)

        idProvider = if (initialized) {
            MediaDrmIdProvider(androidIdProvider)
        } else {
            androidIdProvider
        }
    }

    override val deviceId: String
        get() {
            // This checks whether idProvider has been assigned, so reading deviceId before
            // initProvider throws.
            if (!isInitialized()) {
                throw IllegalStateException("Can't use PureDeviceIdProvider while isn't initialized")
            }
            // The first resolved id is cached; calling initProvider again later does not clear it.
            return cachedDeviceId ?: idProvider.resolveId().also { cachedDeviceId = it }
        }

    fun isInitialized() = this::idProvider.isInitialized
}
