/*
 * Supplies a WebSocketConnectionRequestBuilder to the Dagger graph by delegating to
 * WebSocketModule.wsRequestBuilder. The constructor stores the module and four providers. Each
 * get() pulls one value from every provider, in the order config, device data, user agent builder,
 * HMAC builder. It hands them to the static wsRequestBuilder helper, which rejects a null result.
 * Nothing is cached here, so every get() call runs the module method again.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.common.data.ws.impl.raw.WebSocketConnectionRequestBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_WsRequestBuilderFactory implements Factory<WebSocketConnectionRequestBuilder> {
  private final WebSocketModule module;

  private final Provider<SoulConfig> configProvider;

  private final Provider<DeviceData> deviceDataProvider;

  private final Provider<UserAgentBuilder> userAgentBuilderProvider;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  public WebSocketModule_WsRequestBuilderFactory(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<DeviceData> deviceDataProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.userAgentBuilderProvider = userAgentBuilderProvider;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public WebSocketConnectionRequestBuilder get() {
    // Java evaluates these arguments left to right, so the providers are queried in this fixed
    // order before the module method runs. If a provider throws, the ones after it are not asked
    // and the module method is never called.
    return wsRequestBuilder(module, configProvider.get(), deviceDataProvider.get(), userAgentBuilderProvider.get(), hmacBuilderProvider.get());
  }

  public static WebSocketModule_WsRequestBuilderFactory create(WebSocketModule module,
      Provider<SoulConfig> configProvider, Provider<DeviceData> deviceDataProvider,
      Provider<UserAgentBuilder> userAgentBuilderProvider,
      Provider<HmacBuilder> hmacBuilderProvider) {
    return new WebSocketModule_WsRequestBuilderFactory(module, configProvider, deviceDataProvider, userAgentBuilderProvider, hmacBuilderProvider);
  }

  public static WebSocketConnectionRequestBuilder wsRequestBuilder(WebSocketModule instance,
      SoulConfig config, DeviceData deviceData, UserAgentBuilder userAgentBuilder,
      HmacBuilder hmacBuilder) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of get() never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.wsRequestBuilder(config, deviceData, userAgentBuilder, hmacBuilder));
  }
}
