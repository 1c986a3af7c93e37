/*
 * Exposes NetworkModule.timeSynchronizer as a Factory; with no dependencies, get simply calls the
 * module through the static timeSynchronizer method.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TimeSynchronizerFactory implements Factory<TimeSynchronizer> {
    private final NetworkModule module;

    public NetworkModule_TimeSynchronizerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public TimeSynchronizer get() {
        return timeSynchronizer(this.module);
    }

    public static NetworkModule_TimeSynchronizerFactory create(NetworkModule module) {
        return new NetworkModule_TimeSynchronizerFactory(module);
    }

    public static TimeSynchronizer timeSynchronizer(NetworkModule instance) {
        // Each call asks the module again, and a null result throws a NullPointerException through
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.timeSynchronizer());
    }
}
