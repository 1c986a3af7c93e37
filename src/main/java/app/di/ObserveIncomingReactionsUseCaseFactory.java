/*
 * Supplies ObserveIncomingReactionsUseCase from UsersModule2, built on the EventsServiceController
 * that EventsServiceControllerFactory yields. get resolves the controller on each call and
 * delegates to the static provideObserveIncomingReactionsUseCase, which throws
 * NullPointerException when the module returns null. ObserveLikesInfoUseCaseFactory takes the
 * result in turn, so this use case sits between the events controller and the likes-info use case.
 */
package app.di;

import com.solvovia.common.domain.events.EventsServiceController;
import com.solvovia.common.domain.users.ObserveIncomingReactionsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObserveIncomingReactionsUseCaseFactory implements Factory<ObserveIncomingReactionsUseCase> {
  private final UsersModule2 module;

  private final Provider<EventsServiceController> eventsServiceControllerProvider;

  public ObserveIncomingReactionsUseCaseFactory(UsersModule2 module,
      Provider<EventsServiceController> eventsServiceControllerProvider) {
    this.module = module;
    this.eventsServiceControllerProvider = eventsServiceControllerProvider;
  }

  @Override
  public ObserveIncomingReactionsUseCase get() {
    return provideObserveIncomingReactionsUseCase(module, eventsServiceControllerProvider.get());
  }

  public static ObserveIncomingReactionsUseCaseFactory create(UsersModule2 module,
      Provider<EventsServiceController> eventsServiceControllerProvider) {
    return new ObserveIncomingReactionsUseCaseFactory(module, eventsServiceControllerProvider);
  }

  public static ObserveIncomingReactionsUseCase provideObserveIncomingReactionsUseCase(
      UsersModule2 module, EventsServiceController eventsServiceController) {
    return Preconditions.checkNotNullFromProvides(module.provideObserveIncomingReactionsUseCase(eventsServiceController));
  }
}
