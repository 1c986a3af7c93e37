/*
 * Builds ReactionsDao by passing a ReactionsRemoteSource to ReactionsModule.provideReactionsDao.
 * The remote source is the type ReactionsRemoteSourceFactory builds from SoulSdk, which gives an
 * SDK to remote source to DAO chain like the likes and announcement factories. get() resolves the
 * source on each call, and a null DAO fails the not-null check.
 */
package app.di;

import com.solvovia.common.data.reactions.ReactionsDao;
import com.solvovia.common.data.reactions.ReactionsRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ReactionsDaoFactory implements Factory<ReactionsDao> {
  private final ReactionsModule module;

  private final Provider<ReactionsRemoteSource> remoteSourceProvider;

  public ReactionsDaoFactory(ReactionsModule module,
      Provider<ReactionsRemoteSource> remoteSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static ReactionsDaoFactory create(ReactionsModule module,
      Provider<ReactionsRemoteSource> remoteSourceProvider) {
    return new ReactionsDaoFactory(module, remoteSourceProvider);
  }

  public static ReactionsDao provideReactionsDao(ReactionsModule instance,
      ReactionsRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideReactionsDao(remoteSource));
  }

  @Override
  public ReactionsDao get() {
    return provideReactionsDao(module, remoteSourceProvider.get());
  }
}
