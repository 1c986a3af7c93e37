/*
 * Supplies a MediaRepository by feeding six dependencies into the module's mediaRepository method:
 * the Android Context, the SoulConfig, a MediaApi, the auth data storage, a ResponseHandler and a
 * CurrentUserProvider. Each dependency sits behind its own Provider field alongside the module,
 * and none is resolved when the factory is built. get reads all six in parameter order and routes
 * them through the static mediaRepository helper, which rejects a null result, so the module is
 * consulted afresh on every request.
 */
package com.solvovia.sdk.media.di;

import android.content.Context;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.media.data.rest.MediaApi;
import com.solvovia.sdk.media.domain.MediaRepository;
import com.solvovia.sdk.users.domain.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_MediaRepositoryFactory implements Factory<MediaRepository> {
  private final SoulMediaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MediaApi> mediaApiProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  /**
   * This field holds a Provider of CurrentUserProvider, not a CurrentUserProvider itself, so get
   * must call its get to obtain the instance passed to the module.
   */
  private final Provider<CurrentUserProvider> currentUserProvider;

  public SoulMediaModule_MediaRepositoryFactory(SoulMediaModule module,
      Provider<Context> contextProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<MediaApi> mediaApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.soulConfigProvider = soulConfigProvider;
    this.mediaApiProvider = mediaApiProvider;
    this.authStorageProvider = authStorageProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.currentUserProvider = currentUserProvider;
  }

  /**
   * The argument order must match the module method's parameters. Every parameter has a distinct
   * type, so a swap fails to compile rather than misbinding silently. The context is resolved
   * first and the current-user provider last.
   */
  @Override
  public MediaRepository get() {
    return mediaRepository(module, contextProvider.get(), soulConfigProvider.get(), mediaApiProvider.get(), authStorageProvider.get(), responseHandlerProvider.get(), currentUserProvider.get());
  }

  public static SoulMediaModule_MediaRepositoryFactory create(SoulMediaModule module,
      Provider<Context> contextProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<MediaApi> mediaApiProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new SoulMediaModule_MediaRepositoryFactory(module, contextProvider, soulConfigProvider, mediaApiProvider, authStorageProvider, responseHandlerProvider, currentUserProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static MediaRepository mediaRepository(SoulMediaModule module, Context context,
      SoulConfig soulConfig, MediaApi mediaApi, AuthDataStorage authStorage,
      ResponseHandler responseHandler, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNull(module.mediaRepository(context, soulConfig, mediaApi, authStorage, responseHandler, currentUserProvider));
  }
}
