/*
 * Supplies ReactionsRemoteSource by resolving SoulSdk and handing it to
 * ReactionsModule.provideReactionsRemoteSource. It holds only the module and an SDK provider, and
 * create() and the public constructor take the same two arguments. The static provide method
 * applies Dagger's not-null check, and get() forwards to it without caching the result.
 */
package app.di;

import com.solvovia.common.data.reactions.ReactionsRemoteSource;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ReactionsRemoteSourceFactory implements Factory<ReactionsRemoteSource> {
  private final ReactionsModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ReactionsRemoteSourceFactory(ReactionsModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static ReactionsRemoteSourceFactory create(ReactionsModule module,
      Provider<SoulSdk> sdkProvider) {
    return new ReactionsRemoteSourceFactory(module, sdkProvider);
  }

  public static ReactionsRemoteSource provideReactionsRemoteSource(ReactionsModule instance,
      SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideReactionsRemoteSource(sdk));
  }

  @Override
  public ReactionsRemoteSource get() {
    return provideReactionsRemoteSource(module, sdkProvider.get());
  }
}
