/*
 * Supplies UserListenersHolder from UsersModule.provideUsersInteractor, a module method with no
 * parameters, so the factory holds no providers. get() forwards to the static
 * provideUsersRepository, which calls the module each time and throws a NullPointerException on
 * null.
 */
package app.di;

import com.solvovia.common.domain.users.UserListenersHolder;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UsersRepositoryFactory implements Factory<UserListenersHolder> {
  private final UsersModule module;

  public UsersRepositoryFactory(UsersModule module) {
    this.module = module;
  }

  public static UsersRepositoryFactory create(UsersModule module) {
    return new UsersRepositoryFactory(module);
  }

  public static UserListenersHolder provideUsersRepository(UsersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsersInteractor());
  }

  @Override
  public UserListenersHolder get() {
    return provideUsersRepository(module);
  }
}
