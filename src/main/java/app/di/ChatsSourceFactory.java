/*
 * The constructor and create() only store the module and the database provider, so no HoleDatabase
 * is looked up until get() is first called.
 */
package app.di;

import com.solvovia.common.data.chats.source.DraftsLocalSource;
import com.solvovia.hole.app.HoleDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DraftsLocalSource by calling provideChatsLocalDao on DatabaseModule with the database fetched at
 * each get().
 */
public final class ChatsSourceFactory implements Factory<DraftsLocalSource> {
  private final DatabaseModule module;

  private final Provider<HoleDatabase> databaseProvider;

  public ChatsSourceFactory(DatabaseModule module, Provider<HoleDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftsLocalSource get() {
    return provideChatsSource(module, databaseProvider.get());
  }

  public static ChatsSourceFactory create(DatabaseModule module,
      Provider<HoleDatabase> databaseProvider) {
    return new ChatsSourceFactory(module, databaseProvider);
  }

  public static DraftsLocalSource provideChatsSource(DatabaseModule instance,
      HoleDatabase database) {
    // If provideChatsLocalDao returns null, a NullPointerException is thrown here, so consumers
    // never receive a null DraftsLocalSource.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsLocalDao(database));
  }
}
