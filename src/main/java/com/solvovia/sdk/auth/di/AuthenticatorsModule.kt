package com.solvovia.sdk.auth.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.EmailAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.FacebookAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.GoogleAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.HuaweiAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.LoginPassAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.PhoneAuthenticator
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.CredentialsKey
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.users.domain.CurrentUserProvider
import ic.ChatMapper

/**
 * Provides one authenticator per CredentialsType: password, phone, email, Facebook, Google and
 * Huawei. Every provider takes the same seven dependencies, so a new constructor parameter must be
 * added to all six.
 */
class AuthenticatorsModule {

    /**
     * The CredentialsType in this key becomes the entry's key in the Map that authenticatorFactory
     * receives, so no two providers here may share one.
     */
    @SoulApiScope
    @CredentialsKey(CredentialsType.PASSWORD)
    fun loginAuthenticator(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        // The constructor call sits inside the lambda passed to ChatMapper, so it does not run
        // when this method runs, and each authenticator is built apart from the others.
        return ChatMapper { LoginPassAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    @SoulApiScope
    @CredentialsKey(CredentialsType.PHONE)
    fun phoneAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        return ChatMapper { PhoneAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    @SoulApiScope
    @CredentialsKey(CredentialsType.EMAIL)
    fun emailAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        return ChatMapper { EmailAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    @SoulApiScope
    @CredentialsKey(CredentialsType.FACEBOOK)
    fun facebookAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        return ChatMapper { FacebookAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    @SoulApiScope
    @CredentialsKey(CredentialsType.GOOGLE)
    fun googleAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        return ChatMapper { GoogleAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * Same argument list and order as the other providers. Only the CredentialsType key and the
     * authenticator class change.
     */
    @SoulApiScope
    @CredentialsKey(CredentialsType.HUAWEI)
    fun huaweiAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): ChatMapper<SoulAuthenticator> {
        return ChatMapper { HuaweiAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

}
