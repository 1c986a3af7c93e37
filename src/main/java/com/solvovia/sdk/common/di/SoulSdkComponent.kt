/*
 * Root Dagger component that wires the listed modules into one graph and hands out the SoulSdk
 * facade. Callers supply the context, config, device id provider and auth storage through the
 * builder before build(). The generated builder rejects a build with any of them missing. Because
 * the component carries SoulApiScope, each built component owns its own scoped instances, so two
 * components never share clients or handlers.
 */
package com.solvovia.sdk.common.di

import android.content.Context

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.app.di.SoulApplicationModule
import com.solvovia.sdk.auth.di.AuthenticatorsModule
import com.solvovia.sdk.auth.di.SoulAuthModule
import com.solvovia.sdk.blocks.di.SoulBlocksModule
import com.solvovia.sdk.communication.di.SoulCommunicationModule
import com.solvovia.sdk.events.di.SoulEventsModule
import com.solvovia.sdk.media.di.SoulMediaModule
import com.solvovia.sdk.purchases.di.SoulPurchasesModule
import com.solvovia.sdk.reactions.di.SoulReactionsModule
import com.solvovia.sdk.users.di.SoulUsersModule
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.domain.DeviceIdProvider

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        SoulSdkModule::class, NetworkModule::class, WebSocketModule::class, RestApiModule::class,
        SoulApplicationModule::class, SoulAuthModule::class, AuthenticatorsModule::class,
        SoulUsersModule::class, SoulMediaModule::class, SoulReactionsModule::class,
        SoulEventsModule::class, SoulPurchasesModule::class, SoulCommunicationModule::class,
        SoulBlocksModule::class
    ]
)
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

        /**
         * This AuthDataStorage instance is the one NetworkModule passes to HmacBuilder and
         * SoulResponseHandler.
         */
        @BindsInstance
        fun storage(storage: AuthDataStorage): Builder

        fun build(): SoulSdkComponent
    }
}
