/*
 * Each get() resolves a Context from contextProvider and passes it through the static
 * provideStorage to AppModule.provideBackgroundJobsStarter. The not-null check happens in that
 * static method, so a null starter fails at provision with a NullPointerException. No instance is
 * held, so repeated get() calls reach the module each time.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import worker.BackgroundJobsStarter;

/**
 * Supplies a BackgroundJobsStarter that provideBackgroundJobsStarter builds from a Context.
 */
public final class StorageFactory implements Factory<BackgroundJobsStarter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(AppModule module, Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  public static BackgroundJobsStarter provideStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundJobsStarter(context));
  }

  @Override
  public BackgroundJobsStarter get() {
    return provideStorage(module, contextProvider.get());
  }
}
