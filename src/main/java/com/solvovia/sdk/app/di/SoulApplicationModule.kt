/*
 * A Dagger module that builds the application repository from two AppApi instances, told apart by
 * the secure flag of their Network.Http qualifier, along with the config, auth storage, auth state
 * and response handler. It then wraps that repository in SoulApplication. Both providers are
 * SoulApiScope-scoped, so one scoped component creates each object once, and SoulApplication gets
 * that same repository.
 */
package com.solvovia.sdk.app.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.app.data.ApplicationRestRepository
import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import dagger.Module
import dagger.Provides

@Module
internal class SoulApplicationModule {

    /**
     * The arguments are passed by position, so their order must match the
     * ApplicationRestRepository constructor. Both AppApi values have the same type, so a swap
     * would still compile.
     */
    @SoulApiScope
    @Provides
    fun applicationRepository(
        @Network.Http(secure = false) unsecuredAppApi: AppApi,
        @Network.Http(secure = true) securedAppApi: AppApi,
        soulConfig: SoulConfig,
        authStorage: AuthDataStorage,
        authStateProvider: AuthStateProvider,
        responseHandler: ResponseHandler
    ): ApplicationRepository =
        ApplicationRestRepository(
            unsecuredAppApi,
            securedAppApi,
            soulConfig,
            authStorage,
            authStateProvider,
            responseHandler
        )

    @SoulApiScope
    @Provides
    fun soulApplication(
        applicationRepository: ApplicationRepository
    ): SoulApplication = SoulApplication(applicationRepository)
}
