/*
 * Provides SoulAlbums by passing the MediaRepository from its provider to the module's soulAlbums
 * method.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.domain.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_SoulAlbumsFactory implements Factory<SoulAlbums> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulAlbumsFactory(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Reads the repository provider on each call, so the repository's own binding decides whether
   * albums share one repository with photos and audio.
   */
  @Override
  public SoulAlbums get() {
    return soulAlbums(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulAlbumsFactory create(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulAlbumsFactory(module, mediaRepositoryProvider);
  }

  /**
   * Enforces a non-null result: a null from the module throws NullPointerException.
   */
  public static SoulAlbums soulAlbums(SoulMediaModule module, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(module.soulAlbums(mediaRepository));
  }
}
