/*
 * Provides a StringsProvider built from an Android Context by SettingsModule.provideLocalSettings.
 * get() looks up the context on every call, and the static provide method makes the same call and
 * null check for callers that already hold a context.
 */
package app.settings.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import support.StringsProvider;

public final class LocalSettingsFactory implements Factory<StringsProvider> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public LocalSettingsFactory(SettingsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringsProvider get() {
    return provideLocalSettings(module, contextProvider.get());
  }

  public static LocalSettingsFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new LocalSettingsFactory(module, contextProvider);
  }

  public static StringsProvider provideLocalSettings(SettingsModule instance,
      Context context) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalSettings(context));
  }
}
