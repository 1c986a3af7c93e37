/*
 * Supplies ContentRepository from AppModule.provideContentRepository, which takes no arguments, so
 * this factory holds only the module and needs no providers. Each get() calls the module again and
 * rejects a null result.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import content.ContentRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final AppModule module;

  public ContentRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static ContentRepositoryFactory create(AppModule module) {
    return new ContentRepositoryFactory(module);
  }

  public static ContentRepository provideContentRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository());
  }

  @Override
  public ContentRepository get() {
    return provideContentRepository(module);
  }
}
