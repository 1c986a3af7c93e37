/*
 * Supplies FeedRepository by passing the feed API and a response handler to
 * SoulUsersModule.feedRepository. Both providers are stored at construction and resolved only
 * inside get(), FeedApi before ResponseHandler, once per call. No result is cached here, so every
 * get() builds through the module method again.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.FeedApi;
import com.solvovia.sdk.users.domain.FeedRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_FeedRepositoryFactory implements Factory<FeedRepository> {
  private final SoulUsersModule module;

  private final Provider<FeedApi> feedApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_FeedRepositoryFactory(SoulUsersModule module,
      Provider<FeedApi> feedApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    // No provider is called here, so creating the factory builds none of its dependencies.
    this.module = module;
    this.feedApiProvider = feedApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public FeedRepository get() {
    return feedRepository(module, feedApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulUsersModule_FeedRepositoryFactory create(SoulUsersModule module,
      Provider<FeedApi> feedApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    // Equivalent to the constructor.
    return new SoulUsersModule_FeedRepositoryFactory(module, feedApiProvider, responseHandlerProvider);
  }

  /**
   * Static form used by get(). The module result is returned after passing through Preconditions.checkNotNullFromProvides, so
   * direct and injected callers go the same way.
   */
  public static FeedRepository feedRepository(SoulUsersModule instance, FeedApi feedApi,
      ResponseHandler responseHandler) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.feedRepository(feedApi, responseHandler));
  }
}
