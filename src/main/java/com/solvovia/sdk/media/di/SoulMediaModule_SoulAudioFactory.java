/*
 * Provides SoulAudio by handing the MediaRepository obtained from its provider to the module's
 * soulAudio method.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.domain.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_SoulAudioFactory implements Factory<SoulAudio> {
  private final SoulMediaModule module;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SoulMediaModule_SoulAudioFactory(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * The repository is fetched anew on each get, and whether that yields the same object as before
   * depends on the repository's binding.
   */
  @Override
  public SoulAudio get() {
    return soulAudio(module, mediaRepositoryProvider.get());
  }

  public static SoulMediaModule_SoulAudioFactory create(SoulMediaModule module,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new SoulMediaModule_SoulAudioFactory(module, mediaRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand. A null from the module raises
   * NullPointerException.
   */
  public static SoulAudio soulAudio(SoulMediaModule module, MediaRepository mediaRepository) {
    return Preconditions.checkNotNull(module.soulAudio(mediaRepository));
  }
}
