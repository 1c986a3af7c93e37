/*
 * Produces a NotificationsSubscriber by passing a NotificationsProvider and RxWorkers to
 * BottomBarModule.provideInteractor. get() resolves the data provider before the workers provider.
 * The static provideInteractor lets callers skip both Provider lookups. No instance is kept
 * between calls.
 */
package app.bottombar.di;

import com.solvovia.common.arch.RxWorkers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notifications.rx.NotificationsProvider;
import notifications.rx.NotificationsSubscriber;

import javax.inject.Provider;

public final class BottomBarInteractorFactory implements Factory<NotificationsSubscriber> {
  private final BottomBarModule module;

  /**
   * NotificationsProvider is the same type that BottomBarUseCasesFactory yields.
   */
  private final Provider<NotificationsProvider> dataProvider;

  private final Provider<RxWorkers> schedulersProvider;

  public BottomBarInteractorFactory(BottomBarModule module,
      Provider<NotificationsProvider> dataProvider, Provider<RxWorkers> schedulersProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NotificationsSubscriber get() {
    return provideInteractor(module, dataProvider.get(), schedulersProvider.get());
  }

  public static BottomBarInteractorFactory create(BottomBarModule module,
      Provider<NotificationsProvider> dataProvider, Provider<RxWorkers> schedulersProvider) {
    return new BottomBarInteractorFactory(module, dataProvider, schedulersProvider);
  }

  public static NotificationsSubscriber provideInteractor(BottomBarModule instance,
      NotificationsProvider dataProvider, RxWorkers schedulersProvider) {
    // Dagger's checkNotNull throws NullPointerException if the module returns null, so get() never
    // hands out a null subscriber.
    return Preconditions.checkNotNull(instance.provideInteractor(dataProvider, schedulersProvider));
  }
}
