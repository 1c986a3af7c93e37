/*
 * Supplies an EventDeduplicator by handing a ViewingSessionStore to
 * BottomBarModule.provideEventsFilter. Each call to get() pulls the store from its provider. The
 * static provideData does the same work with a store that is already in hand.
 */
package app.bottombar.di;

import com.solvovia.bottombar.data.EventDeduplicator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.prefs.ViewingSessionStore;

public final class BottomBarDataFactory implements Factory<EventDeduplicator> {
  private final BottomBarModule module;

  private final Provider<ViewingSessionStore> sourceProvider;

  public BottomBarDataFactory(BottomBarModule module,
      Provider<ViewingSessionStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EventDeduplicator get() {
    return provideData(module, sourceProvider.get());
  }

  public static BottomBarDataFactory create(BottomBarModule module,
      Provider<ViewingSessionStore> sourceProvider) {
    return new BottomBarDataFactory(module, sourceProvider);
  }

  public static EventDeduplicator provideData(BottomBarModule instance,
      ViewingSessionStore source) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException if the module method returns
    // null, so a null deduplicator never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideEventsFilter(source));
  }
}
