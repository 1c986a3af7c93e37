/*
 * Combines a NotificationEventsProvider, an EventDeduplicator and a NotificationStorage into a
 * NotificationsProvider through BottomBarModule.provideNotificationsProvider. Each input is the
 * output type of another factory in this package: the events, data and storage factories. The
 * result type is what BottomBarInteractorFactory takes. On every call, get() resolves the three
 * providers in argument order and forwards them to the static provideUseCases.
 */
package app.bottombar.di;

import com.solvovia.bottombar.data.EventDeduplicator;
import com.solvovia.bottombar.data.NotificationEventsProvider;
import com.solvovia.bottombar.data.NotificationStorage;

import notifications.rx.NotificationsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarUseCasesFactory implements Factory<NotificationsProvider> {
  private final BottomBarModule module;

  private final Provider<NotificationEventsProvider> dataProvider;

  /**
   * Supplies the EventDeduplicator passed as the module's second argument.
   */
  private final Provider<EventDeduplicator> repositoryProvider;

  private final Provider<NotificationStorage> storageProvider;

  public BottomBarUseCasesFactory(BottomBarModule module,
      Provider<NotificationEventsProvider> dataProvider,
      Provider<EventDeduplicator> repositoryProvider, Provider<NotificationStorage> storageProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NotificationsProvider get() {
    return provideUseCases(module, dataProvider.get(), repositoryProvider.get(), storageProvider.get());
  }

  public static BottomBarUseCasesFactory create(BottomBarModule module,
      Provider<NotificationEventsProvider> dataProvider,
      Provider<EventDeduplicator> repositoryProvider, Provider<NotificationStorage> storageProvider) {
    return new BottomBarUseCasesFactory(module, dataProvider, repositoryProvider, storageProvider);
  }

  public static NotificationsProvider provideUseCases(BottomBarModule instance,
      NotificationEventsProvider data, EventDeduplicator repository, NotificationStorage storage) {
    // checkNotNull throws NullPointerException if the module returns null, rather than injecting a
    // null provider.
    return Preconditions.checkNotNull(instance.provideNotificationsProvider(data, repository, storage));
  }
}
