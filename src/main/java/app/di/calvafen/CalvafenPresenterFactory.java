/*
 * Builds a CalvafenPresenter by passing a PaygateSubscriptionsInteractor and a ToggleListener to
 * CalvafenModule.providePresenter. get() pulls both values from their providers and hands them to
 * the static provideInstance. Callers that already hold both values can call provideInstance
 * directly, and create is another way to build the factory.
 */
package app.di.calvafen;

import app.paygate.subscriptions.PaygateSubscriptionsInteractor;
import app.settings.toggle.ToggleListener;

import com.solvovia.paygate.calvafen.CalvafenPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a CalvafenPresenter from the module's providePresenter, given an interactor and a toggle
 * listener.
 */
public final class CalvafenPresenterFactory implements Factory<CalvafenPresenter> {
  private final CalvafenModule module;

  private final Provider<PaygateSubscriptionsInteractor> cacheProvider;

  private final Provider<ToggleListener> analyticsProvider;

  public CalvafenPresenterFactory(CalvafenModule module,
      Provider<PaygateSubscriptionsInteractor> cacheProvider,
      Provider<ToggleListener> analyticsProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Nothing is cached here: every call asks both providers again and calls providePresenter again,
   * so whether instances are shared depends on the providers and the module.
   */
  @Override
  public CalvafenPresenter get() {
    return provideInstance(module, cacheProvider.get(), analyticsProvider.get());
  }

  public static CalvafenPresenterFactory create(CalvafenModule module,
      Provider<PaygateSubscriptionsInteractor> cacheProvider,
      Provider<ToggleListener> analyticsProvider) {
    return new CalvafenPresenterFactory(module, cacheProvider, analyticsProvider);
  }

  public static CalvafenPresenter provideInstance(CalvafenModule module,
      PaygateSubscriptionsInteractor interactor, ToggleListener analytics) {
    // A null from providePresenter fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNull(module.providePresenter(interactor, analytics));
  }
}
