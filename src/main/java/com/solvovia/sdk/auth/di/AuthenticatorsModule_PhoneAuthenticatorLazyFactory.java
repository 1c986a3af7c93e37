/*
 * Adapts the module method phoneAuthenticatorLazy to the Factory interface, yielding a
 * Lazy<SoulAuthenticator> for phone sign-in. The module and seven providers are captured at
 * construction, directly or through create. get() asks each provider for a value and forwards them
 * to the static phoneAuthenticatorLazy, which calls the module and fails on a null return. Nothing
 * besides the captured references is stored.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.AuthApi;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the phone authenticator wrapped in a Lazy. The module instance and the seven
 * providers are fixed at construction.
 */
public final class AuthenticatorsModule_PhoneAuthenticatorLazyFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * The unsecured and secured API providers share the type AuthApi, so only their position
   * separates them. Unsecured comes third and secured fourth, and exchanging them would not be
   * caught at compile time.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_PhoneAuthenticatorLazyFactory(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // The arguments are stored as given, and a null provider fails only when get() first uses it.
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.unsecuredApiProvider = unsecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.authStorageProvider = authStorageProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStateProvider = authStateProvider;
    this.currentUserProvider = currentUserProvider;
  }

  /**
   * Arguments are evaluated left to right, so the provider order is fixed. An exception from one
   * provider keeps the later providers and the module from being called.
   */
  @Override
  public Lazy<SoulAuthenticator> get() {
    // Every call resolves all seven dependencies and calls the module again. This class keeps no
    // result, so any deferral lies in the returned Lazy.
    return phoneAuthenticatorLazy(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  /**
   * This takes exactly the constructor's arguments, in the same order, and returns a new factory.
   */
  public static AuthenticatorsModule_PhoneAuthenticatorLazyFactory create(
      AuthenticatorsModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthApi> unsecuredApiProvider, Provider<AuthApi> securedApiProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AuthenticatorsModule_PhoneAuthenticatorLazyFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  /**
   * This works without providers when the seven values are already resolved. get() goes through it
   * too, so the null check holds for both.
   */
  public static Lazy<SoulAuthenticator> phoneAuthenticatorLazy(AuthenticatorsModule instance,
      SoulConfig soulConfig, AuthApi unsecuredApi, AuthApi securedApi,
      AuthDataStorage authStorage, ResponseHandler responseHandler,
      AuthStateProvider authStateProvider, CurrentUserProvider currentUserProvider) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.phoneAuthenticatorLazy(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider));
  }
}
