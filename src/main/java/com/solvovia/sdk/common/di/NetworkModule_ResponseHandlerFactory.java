/*
 * Assembles a ResponseHandler from four inputs (network state, the ErrorHandler, AuthDataStorage
 * and a TimeSynchronizer), all passed to the module's responseHandler method. The result is the
 * type that the BlocksRepository factory takes. It links the network-level factories in this
 * package to the blocks feature.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.NetworkStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ResponseHandlerFactory implements Factory<ResponseHandler> {
  private final NetworkModule module;

  /**
   * Despite the name, this holds a Provider of NetworkStateProvider rather than a
   * NetworkStateProvider itself, so get() must call .get() on it to obtain the actual object.
   */
  private final Provider<NetworkStateProvider> networkStateProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  public NetworkModule_ResponseHandlerFactory(NetworkModule module,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    this.module = module;
    this.networkStateProvider = networkStateProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.authStorageProvider = authStorageProvider;
    this.timeSynchronizerProvider = timeSynchronizerProvider;
  }

  @Override
  public ResponseHandler get() {
    // The four providers resolve in parameter order. If one throws, the later ones are not asked
    // and the module is never called.
    return responseHandler(module, networkStateProvider.get(), errorHandlerProvider.get(), authStorageProvider.get(), timeSynchronizerProvider.get());
  }

  public static NetworkModule_ResponseHandlerFactory create(NetworkModule module,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    return new NetworkModule_ResponseHandlerFactory(module, networkStateProvider, errorHandlerProvider, authStorageProvider, timeSynchronizerProvider);
  }

  public static ResponseHandler responseHandler(NetworkModule instance,
      NetworkStateProvider networkStateProvider, ErrorHandler errorHandler,
      AuthDataStorage authDataStorage, TimeSynchronizer timeSynchronizer) {
    // checkNotNullFromProvides makes a null ResponseHandler from the module fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.responseHandler(networkStateProvider, errorHandler, authDataStorage, timeSynchronizer));
  }
}
