/*
 * Dagger module that wires the reactions feature. It builds a ReactionsRestRepository from config,
 * auth storage, API and response handler, and exposes it only as the ReactionsRepository
 * interface. The second provider takes that repository and wraps it in SoulReactions. Both
 * providers are under SoulApiScope, so each object is created once per scoped component and then
 * shared.
 */
package com.solvovia.sdk.reactions.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.reactions.data.ReactionsRestRepository
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.reactions.domain.ReactionsRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulReactionsModule {

    @SoulApiScope
    @Provides
    fun reactionsRepository(
        soulConfig: SoulConfig,
        authStorage: AuthDataStorage,
        reactionsApi: ReactionsApi,
        responseHandler: ResponseHandler
    ): ReactionsRepository {
        return ReactionsRestRepository(
            soulConfig,
            authStorage,
            reactionsApi,
            responseHandler
        )
    }

    @SoulApiScope
    @Provides
    fun soulReactions(reactionsRepository: ReactionsRepository): SoulReactions {
        return SoulReactions(reactionsRepository)
    }
}
