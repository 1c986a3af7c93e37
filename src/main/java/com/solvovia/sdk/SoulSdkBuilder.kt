package com.solvovia.sdk

import android.content.Context
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.SoulAuthDataStorage
import com.solvovia.sdk.common.data.SoulDeviceIdProvider
import com.solvovia.sdk.common.di.DaggerSoulSdkComponent
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.reactions.domain.ReactionsFactory
import com.solvovia.sdk.reactions.domain.SoulDefaultReactionsFactory
import com.solvovia.sdk.reactions.domain.SoulReactionsFactory

/**
 *  Builds the SoulSdk
 *
 * @param context activity context which is required
 * @param config The key config parameters that affect the SDK's stability and functionality
 * @property storage (optional) The method of authorization data storage
 * @property logger (optional) Logger to display additional SDK logs
 * @property deviceIdProvider (optional) Id provider
 * @property reactionsFactory (optional) Reactions factory
 */
class SoulSdkBuilder(private val context: Context, private val config: SoulConfig) {
    /**
     * Has no default: if setLogger is never called, build() passes null to SoulLogger.
     */
    private var logger: Logger? = null
    /**
     * The defaults are built as soon as the builder is created, even when a setter later replaces
     * them.
     */
    private var storage: AuthDataStorage by ValueOrDefault(SoulAuthDataStorage(context))
    private var deviceIdProvider: DeviceIdProvider by ValueOrDefault(SoulDeviceIdProvider(context))
    private var reactionsFactory: ReactionsFactory by ValueOrDefault(
        SoulDefaultReactionsFactory()
    )

    /**
     * Each setter returns this, so calls can be chained before build().
     */
    fun setAuthStorage(storage: AuthDataStorage): SoulSdkBuilder {
        this.storage = storage
        return this
    }

    fun setLogger(logger: Logger): SoulSdkBuilder {
        this.logger = logger
        return this
    }

    fun setDeviceIdProvider(deviceIdProvider: DeviceIdProvider): SoulSdkBuilder {
        this.deviceIdProvider = deviceIdProvider
        return this
    }

    fun setReactionsFactory(reactionsFactory: ReactionsFactory): SoulSdkBuilder {
        this.reactionsFactory = reactionsFactory
        return this
    }

    /**
     * Create the SoulSdk with the defined config
     *
     * @return [SoulSdk] the SDK itself
     */
    fun build(): SoulSdk {
        // The reactions factory and the logger are set outside the Dagger component, before it is
        // built. Only context, config, storage and deviceIdProvider go into the component.
        SoulReactionsFactory.reactionsFactory = reactionsFactory
        SoulLogger.logger = logger
        return DaggerSoulSdkComponent.builder()
            .context(context)
            .config(config)
            .storage(storage)
            .deviceIdProvider(deviceIdProvider)
            .build()
            .soulSdk()
    }
}
