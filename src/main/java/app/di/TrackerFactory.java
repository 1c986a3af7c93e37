package app.di;

import android.content.Context;

import announcement.AnnouncementProvider;

import obneren.worker.Factory;

import javax.inject.Provider;

import jc.h_2;

/**
 * Supplies AnnouncementProvider, which provideResourceProvider builds from a Context.
 */
public final class TrackerFactory implements Factory<AnnouncementProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static TrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new TrackerFactory(module, contextProvider);
  }

  public static AnnouncementProvider provideTracker(AppModule instance, Context context) {
    return h_2.e(instance.provideResourceProvider(context));
  }

  @Override
  public AnnouncementProvider get() {
    return provideTracker(module, contextProvider.get());
  }
}
