/*
 * Supplies the AudioRepository built by MediaModule.provideAudioDao from a SoulSdk, a
 * FileProvider2 and an AudioLocalSource. get resolves the three providers on each call and passes
 * them to the static provideService, which throws if the module returns null.
 * UserMediaServiceFactory takes an AudioRepository through its repositoryProvider.
 */
package app.di.media;

import app.audio.AudioRepository;
import audio.AudioLocalSource;

import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import files.FileProvider2;

import javax.inject.Provider;

public final class SdkServiceFactory implements Factory<AudioRepository> {
  private final MediaModule module;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<FileProvider2> storageProvider;

  /**
   * networkProvider holds an AudioLocalSource and storageProvider a FileProvider2; the declared
   * types, not the names, decide which bindings feed them.
   */
  private final Provider<AudioLocalSource> networkProvider;

  public SdkServiceFactory(
      MediaModule module,
      Provider<SoulSdk> sdkProvider,
      Provider<FileProvider2> storageProvider,
      Provider<AudioLocalSource> networkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AudioRepository get() {
    return provideService(
        module, sdkProvider.get(), storageProvider.get(), networkProvider.get());
  }

  public static AudioRepository provideService(
      MediaModule instance,
      SoulSdk sdk,
      FileProvider2 storage,
      AudioLocalSource network) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAudioDao(sdk, storage, network));
  }

  public static SdkServiceFactory create(
      MediaModule module,
      Provider<SoulSdk> sdkProvider,
      Provider<FileProvider2> storageProvider,
      Provider<AudioLocalSource> networkProvider) {
    return new SdkServiceFactory(module, sdkProvider, storageProvider, networkProvider);
  }
}
