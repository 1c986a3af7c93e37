/*
 * Supplies FeedService by handing the ApiClient from apiClientProvider to
 * FeedModule.provideFeedService. It sits between ApiClientFactory, which provides its input, and
 * UseCaseProviderFactory, which takes FeedService as input. get() resolves the client on each
 * call, and the static method rejects a null service.
 */
package app.di;

import dagger.internal.Factory;

import feed.ApiClient;
import feed.FeedService;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<FeedService> {
  private final FeedModule module;

  private final Provider<ApiClient> apiClientProvider;

  public UserRepositoryFactory(FeedModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  public static UserRepositoryFactory create(FeedModule module,
      Provider<ApiClient> apiClientProvider) {
    return new UserRepositoryFactory(module, apiClientProvider);
  }

  public static FeedService provideUserRepository(FeedModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedService(apiClient));
  }

  @Override
  public FeedService get() {
    return provideUserRepository(module, apiClientProvider.get());
  }
}
