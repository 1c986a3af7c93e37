/*
 * Builds LikesDao from a LikesRemoteSource and the UserPreferences instance, passed in that order
 * to UsersModule.provideLikesDao. LikesRemoteSourceFactory supplies the first input from SoulSdk,
 * so the chain here runs from SDK to remote source to DAO. get() resolves both providers left to
 * right on each call, and the static method rejects a null DAO with a NullPointerException.
 */
package app.di;

import app.storage.UserPreferences;

import com.solvovia.common.data.users.likes.LikesDao;
import com.solvovia.common.data.users.likes.LikesRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LikesDaoFactory implements Factory<LikesDao> {
  private final UsersModule module;

  private final Provider<LikesRemoteSource> likesRemoteProvider;

  private final Provider<UserPreferences> analyticsProvider;

  public LikesDaoFactory(UsersModule module, Provider<LikesRemoteSource> likesRemoteProvider,
      Provider<UserPreferences> analyticsProvider) {
    this.module = module;
    this.likesRemoteProvider = likesRemoteProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LikesDaoFactory create(UsersModule module,
      Provider<LikesRemoteSource> likesRemoteProvider,
      Provider<UserPreferences> analyticsProvider) {
    return new LikesDaoFactory(module, likesRemoteProvider, analyticsProvider);
  }

  public static LikesDao provideLikesDao(UsersModule instance,
      LikesRemoteSource likesRemote, UserPreferences analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideLikesDao(likesRemote, analytics));
  }

  @Override
  public LikesDao get() {
    return provideLikesDao(module, likesRemoteProvider.get(), analyticsProvider.get());
  }
}
