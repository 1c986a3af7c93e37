/*
 * Provides SoulPhotos by passing the MediaRepository taken from its provider to the module's
 * soulPhotos method.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulPhotos;
import com.solvovia.sdk.media.domain.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_SoulPhotosFactory implements Factory<SoulPhotos> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulPhotosFactory(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * The repository provider is consulted on every call, so repeated gets reuse a repository only
   * if its binding does.
   */
  @Override
  public SoulPhotos get() {
    return soulPhotos(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulPhotosFactory create(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulPhotosFactory(module, mediaRepositoryProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull, so a null result throws
   * NullPointerException.
   */
  public static SoulPhotos soulPhotos(SoulMediaModule module, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(module.soulPhotos(mediaRepository));
  }
}
