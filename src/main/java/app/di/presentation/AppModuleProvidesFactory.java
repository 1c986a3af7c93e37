/*
 * Produces the RouterPresenter by passing a PresenterRouter from its provider to
 * NavigationModule.provideCoordinator. get() resolves the router on each call and delegates to the
 * static provideInstance.
 */
package app.di.presentation;

import app.presentation.RouterPresenter;

import routing.PresenterRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvidesFactory implements Factory<RouterPresenter> {
  private final NavigationModule module;

  private final Provider<PresenterRouter> provider;

  public AppModuleProvidesFactory(NavigationModule module,
      Provider<PresenterRouter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RouterPresenter get() {
    return provideInstance(module, provider.get());
  }

  public static AppModuleProvidesFactory create(NavigationModule module,
      Provider<PresenterRouter> provider) {
    return new AppModuleProvidesFactory(module, provider);
  }

  public static RouterPresenter provideInstance(NavigationModule module,
      PresenterRouter router) {
    // checkNotNullFromProvides throws a NullPointerException if provideCoordinator returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideCoordinator(router));
  }
}
