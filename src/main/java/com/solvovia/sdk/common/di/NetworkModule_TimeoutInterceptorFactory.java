/*
 * Wraps NetworkModule.timeoutInterceptor as a Factory with no dependencies, whose get calls the
 * static timeoutInterceptor method.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.TimeoutInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TimeoutInterceptorFactory implements Factory<TimeoutInterceptor> {
    private final NetworkModule module;

    public NetworkModule_TimeoutInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public TimeoutInterceptor get() {
        return timeoutInterceptor(this.module);
    }

    public static NetworkModule_TimeoutInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_TimeoutInterceptorFactory(module);
    }

    public static TimeoutInterceptor timeoutInterceptor(NetworkModule instance) {
        // The module method decides whether successive calls share one interceptor, since this
        // factory keeps no instance; a null return raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.timeoutInterceptor());
    }
}
