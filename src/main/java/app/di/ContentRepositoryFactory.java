package app.di;

import content.ContentRepository;

import obneren.worker.Factory;

import jc.h_2;

/**
 * Builds a ContentRepository from AppModule. No instance is kept here, so each get() asks the
 * module again.
 */
public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final AppModule module;

  public ContentRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static ContentRepositoryFactory create(AppModule module) {
    return new ContentRepositoryFactory(module);
  }

  public static ContentRepository provideContentRepository(AppModule instance) {
    return h_2.e(instance.provideContentRepository());
  }

  @Override
  public ContentRepository get() {
    return provideContentRepository(module);
  }
}
