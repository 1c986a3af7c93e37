/*
 * get() resolves a Context and forwards it, with the stored module, to the static provideTracker,
 * which calls AppModule.provideResourceProvider. Preconditions.checkNotNullFromProvides guards the
 * result, so a module that returns null throws a NullPointerException instead of injecting null.
 * The factory keeps no reference to what it returns, and create() does the same as the public
 * constructor.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import gender.codes.DefaultAnnouncementProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies DefaultAnnouncementProvider, which provideResourceProvider builds from a Context.
 */
public final class TrackerFactory implements Factory<DefaultAnnouncementProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static TrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new TrackerFactory(module, contextProvider);
  }

  public static DefaultAnnouncementProvider provideTracker(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }

  @Override
  public DefaultAnnouncementProvider get() {
    return provideTracker(module, contextProvider.get());
  }
}
