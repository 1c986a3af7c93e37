/*
 * Supplies a UserAgentBuilder by reading a SoulConfig from its provider and passing it to
 * NetworkModule.userAgentBuilder. The config is resolved on each get, so the module works with
 * whatever SoulConfig the provider returns at that moment.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_UserAgentBuilderFactory implements Factory<UserAgentBuilder> {
    private final NetworkModule module;
    private final Provider<SoulConfig> configProvider;

    public NetworkModule_UserAgentBuilderFactory(NetworkModule module, Provider<SoulConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public UserAgentBuilder get() {
        return userAgentBuilder(this.module, this.configProvider.get());
    }

    public static NetworkModule_UserAgentBuilderFactory create(NetworkModule module, Provider<SoulConfig> configProvider) {
        return new NetworkModule_UserAgentBuilderFactory(module, configProvider);
    }

    public static UserAgentBuilder userAgentBuilder(NetworkModule instance, SoulConfig config) {
        // checkNotNullFromProvides turns a null return into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.userAgentBuilder(config));
    }
}
