/*
 * Produces an AudioLocalSource by passing a HoleDatabase to DatabaseModule.provideLocalCacheDao.
 * The database is looked up in get(), once per call, not at construction, and the static provide
 * method lets callers skip the provider.
 */
package app.di;

import audio.AudioLocalSource;
import com.solvovia.hole.app.HoleDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseSourceFactory implements Factory<AudioLocalSource> {
  private final DatabaseModule module;

  private final Provider<HoleDatabase> databaseProvider;

  public DatabaseSourceFactory(DatabaseModule module, Provider<HoleDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AudioLocalSource get() {
    return provideDatabaseSource(module, databaseProvider.get());
  }

  public static DatabaseSourceFactory create(DatabaseModule module,
      Provider<HoleDatabase> databaseProvider) {
    return new DatabaseSourceFactory(module, databaseProvider);
  }

  public static AudioLocalSource provideDatabaseSource(DatabaseModule instance,
      HoleDatabase database) {
    // A NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalCacheDao(database));
  }
}
