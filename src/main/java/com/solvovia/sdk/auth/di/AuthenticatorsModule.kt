/*
 * Registers one authenticator per credential type into a Dagger map keyed by CredentialsType,
 * through @IntoMap with @CredentialsKey on each provider method. Six keys are bound: PASSWORD,
 * PHONE, EMAIL, FACEBOOK, GOOGLE and HUAWEI. Every method takes the same dependencies, including
 * two AuthApi instances told apart only by the Network.Http secure qualifier, and passes them in
 * the same order to its authenticator's constructor. Values are wrapped in dagger.Lazy, so the
 * assembled Map<CredentialsType, Lazy<SoulAuthenticator>> can be injected without constructing any
 * authenticator. Dagger rejects two map entries with the same key, so a new credential type needs
 * its own key.
 */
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
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * Has no state of its own; each method only maps one CredentialsType to one concrete
 * SoulAuthenticator type.
 */
@Module
internal class AuthenticatorsModule {

    /**
     * PASSWORD maps to LoginPassAuthenticator. Being scoped, Dagger keeps the Lazy returned here
     * for the lifetime of the SoulApiScope component, and every provider below works the same way.
     * The unsecured API is the one bound with secure = false, and the secured one with secure =
     * true; swapping them in the constructor call would compile, since both share the AuthApi
     * type.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.PASSWORD)
    fun loginAuthenticator(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        // The constructor call sits inside the lambda passed to Lazy, so it does not run
        // when this method runs, and each authenticator is built apart from the others.
        return Lazy { LoginPassAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * PHONE maps to PhoneAuthenticator, built from the same seven dependencies.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.PHONE)
    fun phoneAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        // Argument order matches the other providers.
        return Lazy { PhoneAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * EMAIL maps to EmailAuthenticator, built lazily like the others.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.EMAIL)
    fun emailAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        return Lazy { EmailAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * FACEBOOK maps to FacebookAuthenticator, built lazily like the others.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.FACEBOOK)
    fun facebookAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        return Lazy { FacebookAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * GOOGLE maps to GoogleAuthenticator, built lazily like the others.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.GOOGLE)
    fun googleAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        return Lazy { GoogleAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

    /**
     * HUAWEI maps to HuaweiAuthenticator, built lazily like the others.
     */
    @SoulApiScope
    @Provides
    @IntoMap
    @CredentialsKey(CredentialsType.HUAWEI)
    fun huaweiAuthenticatorLazy(
        soulConfig: SoulConfig,
        @Network.Http(secure = false) unsecuredApi: AuthApi,
        @Network.Http(secure = true) securedApi: AuthApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        authStateProvider: AuthStateProvider,
        currentUserProvider: CurrentUserProvider
    ): Lazy<SoulAuthenticator> {
        return Lazy { HuaweiAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider) }
    }

}
