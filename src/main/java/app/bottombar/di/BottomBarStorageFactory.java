/*
 * Creates a NotificationStorage from an Android Context via
 * BottomBarModule.provideNotificationsStorage. get() fetches the Context from its provider on each
 * call and delegates to the static provideStorage.
 */
package app.bottombar.di;

import android.content.Context;

import com.solvovia.bottombar.data.NotificationStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarStorageFactory implements Factory<NotificationStorage> {
  private final BottomBarModule module;

  private final Provider<Context> contextProvider;

  public BottomBarStorageFactory(BottomBarModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationStorage get() {
    return provideStorage(module, contextProvider.get());
  }

  public static BottomBarStorageFactory create(BottomBarModule module,
      Provider<Context> contextProvider) {
    return new BottomBarStorageFactory(module, contextProvider);
  }

  public static NotificationStorage provideStorage(BottomBarModule instance, Context context) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException, so
    // injected storage is never null.
    return Preconditions.checkNotNull(instance.provideNotificationsStorage(context));
  }
}
