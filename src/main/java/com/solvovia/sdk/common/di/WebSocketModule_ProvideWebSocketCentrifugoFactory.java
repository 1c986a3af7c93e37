/*
 * Builds a WebSocket through WebSocketModule.provideWebSocketCentrifugo from four inputs: the
 * config, a CentrifugoApi, the coroutine scope and a ResponseHandler. Each input has its own
 * Provider. get() reads them and passes them, with the module, to the static method, which
 * null-checks the result. The output type, WebSocket, is also the type that
 * WebSocketModule_ProvideWebSocketClientCentrifugoFactory takes from its socket provider.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi;
import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideWebSocketCentrifugoFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  /**
   * The providers are stored as given and first read in get(), so building this factory creates
   * none of the inputs.
   */
  private final Provider<SoulConfig> configProvider;

  private final Provider<CentrifugoApi> centrifugoApiProvider;

  private final Provider<SoulSdkCoroutineScope> scopeProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public WebSocketModule_ProvideWebSocketCentrifugoFactory(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<CentrifugoApi> centrifugoApiProvider,
      Provider<SoulSdkCoroutineScope> scopeProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.centrifugoApiProvider = centrifugoApiProvider;
    this.scopeProvider = scopeProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public WebSocket get() {
    // Arguments are evaluated left to right: config, CentrifugoApi, scope, then the response
    // handler. If one provider throws, the later ones are not read and the module is not called.
    return provideWebSocketCentrifugo(module, configProvider.get(), centrifugoApiProvider.get(), scopeProvider.get(), responseHandlerProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketCentrifugoFactory create(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<CentrifugoApi> centrifugoApiProvider,
      Provider<SoulSdkCoroutineScope> scopeProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new WebSocketModule_ProvideWebSocketCentrifugoFactory(module, configProvider, centrifugoApiProvider, scopeProvider, responseHandlerProvider);
  }

  /**
   * Static form for callers that already hold all four parts; the module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static WebSocket provideWebSocketCentrifugo(WebSocketModule instance, SoulConfig config,
      CentrifugoApi centrifugoApi, SoulSdkCoroutineScope scope, ResponseHandler responseHandler) {
    // A null from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketCentrifugo(config, centrifugoApi, scope, responseHandler));
  }
}
