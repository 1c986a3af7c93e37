/*
 * Builds a UserAgentInterceptor from a UserAgentBuilder and a DeviceData and hands both to
 * NetworkModule.userAgentInterceptor. Resolution is eager: both providers are called before the
 * module method is entered, in argument order. The token refresher factory differs here, because
 * it passes its provider through unresolved.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
    private final NetworkModule module;
    private final Provider<UserAgentBuilder> userAgentBuilderProvider;
    private final Provider<DeviceData> deviceDataProvider;

    public NetworkModule_UserAgentInterceptorFactory(NetworkModule module, Provider<UserAgentBuilder> userAgentBuilderProvider, Provider<DeviceData> deviceDataProvider) {
        this.module = module;
        this.userAgentBuilderProvider = userAgentBuilderProvider;
        this.deviceDataProvider = deviceDataProvider;
    }

    @Override
    public UserAgentInterceptor get() {
        return userAgentInterceptor(this.module, this.userAgentBuilderProvider.get(), this.deviceDataProvider.get());
    }

    public static NetworkModule_UserAgentInterceptorFactory create(NetworkModule module, Provider<UserAgentBuilder> userAgentBuilderProvider, Provider<DeviceData> deviceDataProvider) {
        return new NetworkModule_UserAgentInterceptorFactory(module, userAgentBuilderProvider, deviceDataProvider);
    }

    public static UserAgentInterceptor userAgentInterceptor(NetworkModule instance, UserAgentBuilder userAgentBuilder, DeviceData deviceData) {
        // The result is checked for null, so a missing interceptor fails with a
        // NullPointerException when it is provided, not when it is first used.
        return Preconditions.checkNotNullFromProvides(instance.userAgentInterceptor(userAgentBuilder, deviceData));
    }
}
