/*
 * Builds the SoulSdk facade from the feature entry points and supplies the SDK's coroutine scope,
 * each once per component.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.users.SoulUsers

import dagger.Module
import dagger.Provides

@Module
internal class SoulSdkModule {
    /**
     * The arguments go to the SoulSdk constructor by position, so this order must follow its
     * parameter order.
     */
    @SoulApiScope
    @Provides
    fun soulSdk(
        app: SoulApplication,
        auth: SoulAuth,
        users: SoulUsers,
        reactions: SoulReactions,
        media: SoulMedia,
        events: SoulEvents,
        purchases: SoulPurchases,
        communication: SoulCommunication,
        blocks: SoulBlocks
    ): SoulSdk = SoulSdk(
        app,
        auth,
        users,
        reactions,
        media,
        events,
        purchases,
        communication,
        blocks
    )

    /**
     * Scoped, so every consumer in the component shares one SoulSdkCoroutineScope.
     */
    @SoulApiScope
    @Provides
    fun soulSdkCoroutineScope(): SoulSdkCoroutineScope {
        return SoulSdkCoroutineScope()
    }
}
