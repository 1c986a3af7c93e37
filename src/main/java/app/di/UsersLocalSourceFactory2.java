/*
 * Supplies a UsersCache from UsersModule.provideUsersLocalSource with no injected inputs. Each get
 * repeats the module call through the static provideUsersLocalSource, which throws
 * NullPointerException if the module returns null.
 */
package app.di;

import com.solvovia.common.data.users.users.UsersCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsersLocalSourceFactory2 implements Factory<UsersCache> {
  private final UsersModule module;

  public UsersLocalSourceFactory2(UsersModule module) {
    this.module = module;
  }

  @Override
  public UsersCache get() {
    return provideUsersLocalSource(module);
  }

  public static UsersLocalSourceFactory2 create(UsersModule module) {
    return new UsersLocalSourceFactory2(module);
  }

  public static UsersCache provideUsersLocalSource(UsersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUsersLocalSource());
  }
}
