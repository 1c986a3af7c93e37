/*
 * Creates GoogleUserLocationSource from a Context through
 * AppModule.provideGoogleUserLocationSource. Its output is one of the two inputs
 * LocationRepositoryFactory needs, alongside SoulUserLocationSource. get() resolves the Context on
 * each call; whether the same Context comes back depends on how the Context provider is scoped,
 * not on this class. A null source fails the not-null check.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import com.solvovia.common.location.GoogleUserLocationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GoogleUserLocationSourceFactory implements Factory<GoogleUserLocationSource> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public GoogleUserLocationSourceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GoogleUserLocationSourceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new GoogleUserLocationSourceFactory(module, contextProvider);
  }

  public static GoogleUserLocationSource provideGoogleUserLocationSource(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleUserLocationSource(context));
  }

  @Override
  public GoogleUserLocationSource get() {
    return provideGoogleUserLocationSource(module, contextProvider.get());
  }
}
