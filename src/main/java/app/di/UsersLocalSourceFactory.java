/*
 * Supplies a DistanceFactory from the no-argument UsersModule.provideUsersCache, so the module is
 * the only field. get() forwards to the static provideUsersLocalSource, which calls the module
 * each time and throws on a null result.
 */
package app.di;

import app.feedusers.DistanceFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UsersLocalSourceFactory implements Factory<DistanceFactory> {
  private final UsersModule module;

  public UsersLocalSourceFactory(UsersModule module) {
    this.module = module;
  }

  public static UsersLocalSourceFactory create(UsersModule module) {
    return new UsersLocalSourceFactory(module);
  }

  public static DistanceFactory provideUsersLocalSource(UsersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsersCache());
  }

  @Override
  public DistanceFactory get() {
    return provideUsersLocalSource(module);
  }
}
