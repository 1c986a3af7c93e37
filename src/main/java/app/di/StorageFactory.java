package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import worker.AppRater;

/**
 * Supplies an AppRater that provideAppRater builds from a Context.
 */
public final class StorageFactory implements Factory<AppRater> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(AppModule module, Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  public static AppRater provideStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRater(context));
  }

  @Override
  public AppRater get() {
    return provideStorage(module, contextProvider.get());
  }
}
