/*
 * Supplies ObserveLikesInfoUseCase by passing a UsersService and an
 * ObserveIncomingReactionsUseCase to UsersModule2.provideObserveLikesInfoUseCase. get resolves the
 * users service first and the reactions use case second, matching the module's parameter order. It
 * then delegates to the static provideObserveLikesInfoUseCase, which turns a null module result
 * into NullPointerException.
 */
package app.di;

import com.solvovia.common.domain.users.ObserveIncomingReactionsUseCase;
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase;
import com.solvovia.common.domain.users.UsersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObserveLikesInfoUseCaseFactory implements Factory<ObserveLikesInfoUseCase> {
  private final UsersModule2 module;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * In this package the reactions use case is built on the EventsServiceController, which itself
   * takes a UsersService. So this factory reaches UsersService both directly and through that
   * chain.
   */
  private final Provider<ObserveIncomingReactionsUseCase> observeIncomingReactionsProvider;

  public ObserveLikesInfoUseCaseFactory(UsersModule2 module,
      Provider<UsersService> usersServiceProvider,
      Provider<ObserveIncomingReactionsUseCase> observeIncomingReactionsProvider) {
    this.module = module;
    this.usersServiceProvider = usersServiceProvider;
    this.observeIncomingReactionsProvider = observeIncomingReactionsProvider;
  }

  @Override
  public ObserveLikesInfoUseCase get() {
    return provideObserveLikesInfoUseCase(module, usersServiceProvider.get(), observeIncomingReactionsProvider.get());
  }

  public static ObserveLikesInfoUseCaseFactory create(UsersModule2 module,
      Provider<UsersService> usersServiceProvider,
      Provider<ObserveIncomingReactionsUseCase> observeIncomingReactionsProvider) {
    return new ObserveLikesInfoUseCaseFactory(module, usersServiceProvider, observeIncomingReactionsProvider);
  }

  public static ObserveLikesInfoUseCase provideObserveLikesInfoUseCase(UsersModule2 module,
      UsersService usersService, ObserveIncomingReactionsUseCase observeIncomingReactions) {
    return Preconditions.checkNotNullFromProvides(module.provideObserveLikesInfoUseCase(usersService, observeIncomingReactions));
  }
}
