/*
 * Supplies a MessagesLocalSource built from two dependencies, a HoleDatabase and the
 * UserPreferences, through DatabaseModule.provideMessagesLocalSource. Both providers are read on
 * every get(), database first and then preferences. The static provide method applies the same
 * null check when it is called directly.
 */
package app.di;

import app.storage.UserPreferences;
import com.solvovia.common.data.messages.source.MessagesLocalSource;
import com.solvovia.hole.app.HoleDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesLocalSourceFactory implements Factory<MessagesLocalSource> {
  private final DatabaseModule module;

  private final Provider<HoleDatabase> databaseProvider;

  private final Provider<UserPreferences> sessionProvider;

  public MessagesLocalSourceFactory(DatabaseModule module,
      Provider<HoleDatabase> databaseProvider, Provider<UserPreferences> sessionProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessagesLocalSource get() {
    // The resolved values must stay in the order module, database, preferences to match the
    // parameters of provideMessagesLocalSource.
    return provideMessagesLocalSource(module, databaseProvider.get(), sessionProvider.get());
  }

  public static MessagesLocalSourceFactory create(DatabaseModule module,
      Provider<HoleDatabase> databaseProvider, Provider<UserPreferences> sessionProvider) {
    return new MessagesLocalSourceFactory(module, databaseProvider, sessionProvider);
  }

  public static MessagesLocalSource provideMessagesLocalSource(DatabaseModule instance,
      HoleDatabase database, UserPreferences userPreferences) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesLocalSource(database, userPreferences));
  }
}
