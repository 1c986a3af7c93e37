/*
 * Adapts the module method loginAuthenticator to the Factory interface, returning a
 * Lazy<SoulAuthenticator>. The constructor or create stores the module and seven providers. get()
 * resolves every provider on each call and passes the values through the static
 * loginAuthenticator, which calls the module and rejects null. No result is cached in this class,
 * so each get() reaches the module again, and any deferral lives in the returned Lazy.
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
 * Despite lacking "Lazy" in its name, this returns a Lazy exactly like the other
 * authenticator factories, with the same seven dependencies.
 */
public final class AuthenticatorsModule_LoginAuthenticatorFactory implements Factory<Lazy<SoulAuthenticator>> {
  private final AuthenticatorsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  /**
   * This provider and securedApiProvider are both Provider<AuthApi>, so the compiler cannot catch
   * them trading places. The unsecured one must stay third and the secured one fourth in every
   * argument list here.
   */
  private final Provider<AuthApi> unsecuredApiProvider;

  private final Provider<AuthApi> securedApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public AuthenticatorsModule_LoginAuthenticatorFactory(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    // The fields are assigned without null checks, so a null provider causes a
    // NullPointerException only once get() runs.
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.unsecuredApiProvider = unsecuredApiProvider;
    this.securedApiProvider = securedApiProvider;
    this.authStorageProvider = authStorageProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStateProvider = authStateProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public Lazy<SoulAuthenticator> get() {
    // All seven providers are asked on every call, in left-to-right order. The first one that
    // throws stops the remaining providers and the module call.
    return loginAuthenticator(module, soulConfigProvider.get(), unsecuredApiProvider.get(), securedApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), authStateProvider.get(), currentUserProvider.get());
  }

  /**
   * This is the static counterpart of the constructor, with an identical argument list and order.
   */
  public static AuthenticatorsModule_LoginAuthenticatorFactory create(AuthenticatorsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthApi> unsecuredApiProvider,
      Provider<AuthApi> securedApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new AuthenticatorsModule_LoginAuthenticatorFactory(module, soulConfigProvider, unsecuredApiProvider, securedApiProvider, authStorageProvider, responseHandlerProvider, authStateProvider, currentUserProvider);
  }

  /**
   * This accepts already-resolved values, so it can be called without any providers. get()
   * delegates here, so both entry points share the null check.
   */
  public static Lazy<SoulAuthenticator> loginAuthenticator(AuthenticatorsModule instance,
      SoulConfig soulConfig, AuthApi unsecuredApi, AuthApi securedApi, AuthDataStorage authStorage,
      ResponseHandler responseHandler, AuthStateProvider authStateProvider,
      CurrentUserProvider currentUserProvider) {
    // If the module returns null, this throws NullPointerException, so a null Lazy never leaves
    // this method.
    return Preconditions.checkNotNullFromProvides(instance.loginAuthenticator(soulConfig, unsecuredApi, securedApi, authStorage, responseHandler, authStateProvider, currentUserProvider));
  }
}
