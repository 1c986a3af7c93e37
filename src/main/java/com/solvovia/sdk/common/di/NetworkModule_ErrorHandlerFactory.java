/*
 * Supplies the ErrorHandler that the module builds from a Gson instance and a TokenRefresher. The
 * ResponseHandler factory takes an ErrorHandler as one of its four inputs.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;
import com.solvovia.sdk.auth.domain.TokenRefresher;
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<TokenRefresher> tokenRefresherProvider;

  public NetworkModule_ErrorHandlerFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public ErrorHandler get() {
    // Gson is resolved before the TokenRefresher, and both are fetched afresh on each call.
    return errorHandler(module, gsonProvider.get(), tokenRefresherProvider.get());
  }

  public static NetworkModule_ErrorHandlerFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<TokenRefresher> tokenRefresherProvider) {
    return new NetworkModule_ErrorHandlerFactory(module, gsonProvider, tokenRefresherProvider);
  }

  public static ErrorHandler errorHandler(NetworkModule instance, Gson gson,
      TokenRefresher tokenRefresher) {
    // Rejects a null handler from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.errorHandler(gson, tokenRefresher));
  }
}
