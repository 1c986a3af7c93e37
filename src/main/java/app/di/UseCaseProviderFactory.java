/*
 * Supplies a FeedFilterManager by passing a FeedService to FeedModule.provideFeedRepository. Its
 * input is what UserRepositoryFactory supplies, and that factory in turn takes the ApiClient from
 * ApiClientFactory, so the feed chain runs from ApiClient to FeedService to FeedFilterManager. A
 * null manager from the module fails the not-null check.
 */
package app.di;

import dagger.internal.Factory;

import feed.FeedFilterManager;
import feed.FeedService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseProviderFactory implements Factory<FeedFilterManager> {
  private final FeedModule module;

  private final Provider<FeedService> repositoryProvider;

  public UseCaseProviderFactory(FeedModule module, Provider<FeedService> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static UseCaseProviderFactory create(FeedModule module,
      Provider<FeedService> repositoryProvider) {
    return new UseCaseProviderFactory(module, repositoryProvider);
  }

  public static FeedFilterManager provideUseCaseProvider(FeedModule instance,
      FeedService repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(repository));
  }

  @Override
  public FeedFilterManager get() {
    return provideUseCaseProvider(module, repositoryProvider.get());
  }
}
