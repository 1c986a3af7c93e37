/*
 * Provides a FilesDownloader straight from the module's filesDownloader method, which takes no
 * arguments, so this factory holds only the module.
 */
package com.solvovia.sdk.media.di;

import com.solvovia.sdk.media.FilesDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMediaModule_FilesDownloaderFactory implements Factory<FilesDownloader> {
  private final SoulMediaModule module;

  public SoulMediaModule_FilesDownloaderFactory(SoulMediaModule module) {
    this.module = module;
  }

  @Override
  public FilesDownloader get() {
    return filesDownloader(module);
  }

  public static SoulMediaModule_FilesDownloaderFactory create(SoulMediaModule module) {
    return new SoulMediaModule_FilesDownloaderFactory(module);
  }

  /**
   * Each call goes to the module again, and a null result throws NullPointerException.
   */
  public static FilesDownloader filesDownloader(SoulMediaModule module) {
    return Preconditions.checkNotNull(module.filesDownloader());
  }
}
