/*
 * Supplies AnnouncementRepository by gathering an Android Context, the announcement API, a
 * response handler and a CurrentUserProvider, then passing them to
 * SoulUsersModule.announcementRepository. The four providers are stored unresolved and asked for
 * values only inside get(), once each per call. get() routes through the static
 * announcementRepository, which rejects a null module result, so injected and direct callers
 * behave the same.
 */
package com.solvovia.sdk.users.di;

import android.content.Context;

import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.AnnouncementApi;
import com.solvovia.sdk.users.domain.AnnouncementRepository;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_AnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final SoulUsersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnnouncementApi> announcementApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  /**
   * This field is named after the dependency type rather than with the Provider suffix the other
   * fields use, but it still holds a Provider that yields a CurrentUserProvider.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  public SoulUsersModule_AnnouncementRepositoryFactory(SoulUsersModule module,
      Provider<Context> contextProvider, Provider<AnnouncementApi> announcementApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.announcementApiProvider = announcementApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // Arguments are evaluated left to right, so Context is requested first and CurrentUserProvider
    // last.
    return announcementRepository(module, contextProvider.get(), announcementApiProvider.get(), responseHandlerProvider.get(), currentUserProvider.get());
  }

  public static SoulUsersModule_AnnouncementRepositoryFactory create(SoulUsersModule module,
      Provider<Context> contextProvider, Provider<AnnouncementApi> announcementApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new SoulUsersModule_AnnouncementRepositoryFactory(module, contextProvider, announcementApiProvider, responseHandlerProvider, currentUserProvider);
  }

  /**
   * Takes ready values instead of providers; a null from the module method ends in
   * NullPointerException.
   */
  public static AnnouncementRepository announcementRepository(SoulUsersModule instance,
      Context context, AnnouncementApi announcementApi, ResponseHandler responseHandler,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(instance.announcementRepository(context, announcementApi, responseHandler, currentUserProvider));
  }
}
