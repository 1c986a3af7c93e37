package app.di;

import app.tornerex.DistanceFactory;

import obneren.worker.Factory;

import jc.h_2;

/**
 * Supplies DistanceFactory from UsersModule.provideUsersCache. It takes no inputs, so get() is
 * only the module call.
 */
public final class UsersLocalSourceFactory implements Factory<DistanceFactory> {
  private final UsersModule module;

  public UsersLocalSourceFactory(UsersModule module) {
    this.module = module;
  }

  public static UsersLocalSourceFactory create(UsersModule module) {
    return new UsersLocalSourceFactory(module);
  }

  public static DistanceFactory provideUsersLocalSource(UsersModule instance) {
    return h_2.e(instance.provideUsersCache());
  }

  @Override
  public DistanceFactory get() {
    return provideUsersLocalSource(module);
  }
}
