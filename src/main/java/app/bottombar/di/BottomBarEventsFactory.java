/*
 * Builds a NotificationEventsProvider from an EventsServiceController and a ChatsService through
 * BottomBarModule.provideEventsProvider. get() resolves both providers, controller first, and
 * passes them to the static provideEvents, which callers can also use directly with ready values.
 * create() is a static shortcut for the constructor. Nothing is cached here, so each get() asks
 * the module again.
 */
package app.bottombar.di;

import app.di.domain.ChatsService;

import com.solvovia.bottombar.data.NotificationEventsProvider;
import com.solvovia.common.domain.events.EventsServiceController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarEventsFactory implements Factory<NotificationEventsProvider> {
  private final BottomBarModule module;

  private final Provider<EventsServiceController> eventsControllerProvider;

  private final Provider<ChatsService> dependencyProvider;

  public BottomBarEventsFactory(BottomBarModule module,
      Provider<EventsServiceController> eventsControllerProvider,
      Provider<ChatsService> dependencyProvider) {
    this.module = module;
    this.eventsControllerProvider = eventsControllerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public NotificationEventsProvider get() {
    return provideEvents(module, eventsControllerProvider.get(), dependencyProvider.get());
  }

  public static BottomBarEventsFactory create(BottomBarModule module,
      Provider<EventsServiceController> eventsControllerProvider,
      Provider<ChatsService> dependencyProvider) {
    return new BottomBarEventsFactory(module, eventsControllerProvider, dependencyProvider);
  }

  public static NotificationEventsProvider provideEvents(BottomBarModule instance,
      EventsServiceController eventsController, ChatsService dependency) {
    // A null from provideEventsProvider becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNull(instance.provideEventsProvider(eventsController, dependency));
  }
}
