/*
 * Supplies the PhotoDao built by MediaModule.providePhotoDao from a SoulSdk. get resolves the SDK
 * on every call and passes it to the static provideClient, which throws if the module returns
 * null. UserMediaServiceFactory consumes a PhotoDao through its clientProvider.
 */
package app.di.media;

import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkClientFactory implements Factory<PhotoDao> {
  private final MediaModule module;

  private final Provider<SoulSdk> sdkProvider;

  public SdkClientFactory(MediaModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public PhotoDao get() {
    return provideClient(module, sdkProvider.get());
  }

  public static PhotoDao provideClient(MediaModule instance, SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.providePhotoDao(sdk));
  }

  public static SdkClientFactory create(MediaModule module, Provider<SoulSdk> sdkProvider) {
    return new SdkClientFactory(module, sdkProvider);
  }
}
