/*
 * Produces the feed ApiClient by calling FeedModule.provideFeedDao with a UserPreferences and a
 * SoulSdk. get() resolves analyticsProvider before sdkProvider, in parameter order, and then
 * delegates to the static provideApiClient, which applies the not-null check. The field named
 * analyticsProvider carries UserPreferences. UserRepositoryFactory takes the resulting ApiClient
 * as its input.
 */
package app.di;

import app.storage.UserPreferences;

import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import feed.ApiClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<ApiClient> {
  private final FeedModule module;

  private final Provider<UserPreferences> analyticsProvider;

  private final Provider<SoulSdk> sdkProvider;

  public ApiClientFactory(FeedModule module, Provider<UserPreferences> analyticsProvider,
      Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.sdkProvider = sdkProvider;
  }

  public static ApiClientFactory create(FeedModule module,
      Provider<UserPreferences> analyticsProvider, Provider<SoulSdk> sdkProvider) {
    return new ApiClientFactory(module, analyticsProvider, sdkProvider);
  }

  public static ApiClient provideApiClient(FeedModule instance, UserPreferences analytics,
      SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedDao(analytics, sdk));
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module, analyticsProvider.get(), sdkProvider.get());
  }
}
