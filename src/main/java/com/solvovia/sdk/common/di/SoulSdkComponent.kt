package com.solvovia.sdk.common.di

import android.content.Context

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.domain.DeviceIdProvider

import dagger.BindsInstance
import dagger.Component

/**
 * All SoulApiScope instances, including the HTTP clients, live as long as this component. Building
 * a second component creates separate copies.
 */
@Component(modules = [SoulSdkModule::class, NetworkModule::class])
@SoulApiScope
interface SoulSdkComponent {
    fun soulSdk(): SoulSdk

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun config(config: SoulConfig): Builder

        @BindsInstance
        fun deviceIdProvider(deviceIdProvider: DeviceIdProvider): Builder

        @BindsInstance
        fun storage(storage: AuthDataStorage): Builder

        fun build(): SoulSdkComponent
    }
}
