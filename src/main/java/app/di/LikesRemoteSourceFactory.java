/*
 * Supplies LikesRemoteSource by passing the SoulSdk from sdkProvider to
 * UsersModule.provideLikesRemoteSource. LikesDaoFactory takes this type as its first input. The
 * static provide method makes the module call and the not-null check, while get() only resolves
 * the SDK and forwards it.
 */
package app.di;

import com.solvovia.common.data.users.likes.LikesRemoteSource;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LikesRemoteSourceFactory implements Factory<LikesRemoteSource> {
  private final UsersModule module;

  private final Provider<SoulSdk> sdkProvider;

  public LikesRemoteSourceFactory(UsersModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static LikesRemoteSourceFactory create(UsersModule module,
      Provider<SoulSdk> sdkProvider) {
    return new LikesRemoteSourceFactory(module, sdkProvider);
  }

  public static LikesRemoteSource provideLikesRemoteSource(UsersModule instance, SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideLikesRemoteSource(sdk));
  }

  @Override
  public LikesRemoteSource get() {
    return provideLikesRemoteSource(module, sdkProvider.get());
  }
}
