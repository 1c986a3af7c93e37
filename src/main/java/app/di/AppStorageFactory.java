/*
 * Supplies a FileProvider2 from AppModule.provideRateAppStorage, fed with a Context taken from the
 * injected provider. get reads the provider afresh on each call and delegates to the static
 * provideAppStorage. create only wraps the constructor, and the null check makes a null module
 * result fail with NullPointerException.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import files.FileProvider2;

import javax.inject.Provider;

public final class AppStorageFactory implements Factory<FileProvider2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileProvider2 get() {
    return provideAppStorage(module, contextProvider.get());
  }

  public static AppStorageFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppStorageFactory(module, contextProvider);
  }

  public static FileProvider2 provideAppStorage(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRateAppStorage(context));
  }
}
