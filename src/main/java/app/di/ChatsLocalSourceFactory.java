/*
 * Builds a ChatsLocalSource for injection by taking a HoleDatabase from its provider and handing
 * it to DatabaseModule.provideChatsLocalSource. get() looks up the database on each call and
 * passes it to the static provide method, which callers that already hold both objects can also
 * call directly.
 */
package app.di;

import com.solvovia.common.data.chats.source.ChatsLocalSource;
import com.solvovia.hole.app.HoleDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatsLocalSourceFactory implements Factory<ChatsLocalSource> {
  private final DatabaseModule module;

  private final Provider<HoleDatabase> databaseProvider;

  public ChatsLocalSourceFactory(DatabaseModule module, Provider<HoleDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChatsLocalSource get() {
    return provideChatsLocalSource(module, databaseProvider.get());
  }

  public static ChatsLocalSourceFactory create(DatabaseModule module,
      Provider<HoleDatabase> databaseProvider) {
    return new ChatsLocalSourceFactory(module, databaseProvider);
  }

  public static ChatsLocalSource provideChatsLocalSource(DatabaseModule instance,
      HoleDatabase database) {
    // If the module method returns null, a NullPointerException is thrown here, so no consumer
    // receives a null source.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsLocalSource(database));
  }
}
