/*
 * Assembles the SoulMedia aggregate from SoulAlbums, SoulPhotos, SoulAudio and a FilesDownloader
 * through the module's soulMedia method. Each part comes from its own provider, and those
 * providers are read only when get runs, so building this factory builds no media component. get
 * resolves the albums, photos, audio and downloader in that order and sends them through the
 * static soulMedia helper.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.FilesDownloader;
import com.solvovia.sdk.media.SoulAlbums;
import com.solvovia.sdk.media.SoulAudio;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.media.SoulPhotos;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_SoulMediaFactory implements Factory<SoulMedia> {
  private final SoulMediaModule module;

  private final Provider<SoulAlbums> albumsProvider;

  private final Provider<SoulPhotos> photosProvider;

  private final Provider<SoulAudio> audioProvider;

  private final Provider<FilesDownloader> filesDownloaderProvider;

  public SoulMediaModule_SoulMediaFactory(SoulMediaModule module,
      Provider<SoulAlbums> albumsProvider, Provider<SoulPhotos> photosProvider,
      Provider<SoulAudio> audioProvider, Provider<FilesDownloader> filesDownloaderProvider) {
    this.module = module;
    this.albumsProvider = albumsProvider;
    this.photosProvider = photosProvider;
    this.audioProvider = audioProvider;
    this.filesDownloaderProvider = filesDownloaderProvider;
  }

  /**
   * This class does no caching, so every get call requests all four parts again unless their
   * providers hold single instances.
   */
  @Override
  public SoulMedia get() {
    return soulMedia(module, albumsProvider.get(), photosProvider.get(), audioProvider.get(), filesDownloaderProvider.get());
  }

  public static SoulMediaModule_SoulMediaFactory create(SoulMediaModule module,
      Provider<SoulAlbums> albumsProvider, Provider<SoulPhotos> photosProvider,
      Provider<SoulAudio> audioProvider, Provider<FilesDownloader> filesDownloaderProvider) {
    return new SoulMediaModule_SoulMediaFactory(module, albumsProvider, photosProvider, audioProvider, filesDownloaderProvider);
  }

  /**
   * A null from the module raises NullPointerException before the aggregate can reach any caller.
   */
  public static SoulMedia soulMedia(SoulMediaModule module, SoulAlbums albums, SoulPhotos photos,
      SoulAudio audio, FilesDownloader filesDownloader) {
    return Preconditions.checkNotNull(module.soulMedia(albums, photos, audio, filesDownloader));
  }
}
