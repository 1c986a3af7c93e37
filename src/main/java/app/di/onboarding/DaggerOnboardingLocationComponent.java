/*
 * Wires the onboarding location screen. Builder takes a required OnboardingComponent and an
 * optional interactor factory; build() fills in defaults and creates
 * OnboardingLocationComponentImpl, and inject() places a presenter into an
 * OnboardingLocationFragment. Four small providers read user preferences, the SDK, Rx workers and
 * the onboarding router from the OnboardingComponent. The first three feed an interactor, which
 * together with the router callback feeds the presenter. The interactor and the presenter are both
 * wrapped in DoubleCheck, so each component instance creates at most one of each.
 */
package app.di.onboarding;

import app.storage.UserPreferences;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.hole.screen.onboarding.location.HoleOnboardingLocationPresenter;
import com.solvovia.hole.screen.onboarding.location.OnboardingLocationFragment;
import com.solvovia.hole.screen.onboarding.location.OnboardingLocationFragmentMembersInjector;
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor;
import com.solvovia.sdk.SoulSdk;
import hole.OnboardingComponent;
import onboarding.location.di.OnboardingLocationInteractorFactory;
import onboarding.location.di.OnboardingLocationInteractor_Factory;
import ui.callbacks.BooleanCallback;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class DaggerOnboardingLocationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OnboardingLocationInteractorFactory interactorFactory;

    /**
     * No Builder method sets this field, so build() always replaces it with a new
     * OnboardingLocationPresenterFactory.
     */
    private OnboardingLocationPresenterFactory presenterFactory;

    private OnboardingComponent onboardingComponent;

    private Builder() {
    }

    /**
     * Optional: if this is never called, build() creates a default
     * OnboardingLocationInteractorFactory.
     */
    public Builder setAppModule(OnboardingLocationInteractorFactory interactorFactory) {
      // A null argument throws a NullPointerException at once, instead of falling back to the
      // default in build().
      this.interactorFactory = Preconditions.checkNotNull(interactorFactory);
      return this;
    }

    /**
     * Required: build() passes this to Preconditions.checkBuilderRequirement together with
     * OnboardingComponent.class before constructing the component.
     */
    public Builder setCoreComponent(OnboardingComponent onboardingComponent) {
      this.onboardingComponent = Preconditions.checkNotNull(onboardingComponent);
      return this;
    }

    /**
     * Defaults are filled in before the requirement check. A missing OnboardingComponent therefore
     * still fails, with an IllegalStateException from checkBuilderRequirement, after the default
     * factories have been made.
     */
    public OnboardingLocationFragmentInjector build() {
      if (interactorFactory == null) {
        this.interactorFactory = new OnboardingLocationInteractorFactory();
      }
      if (presenterFactory == null) {
        this.presenterFactory = new OnboardingLocationPresenterFactory();
      }
      Preconditions.checkBuilderRequirement(onboardingComponent, OnboardingComponent.class);
      // Each build() returns a separate component with its own cached interactor and presenter.
      return new OnboardingLocationComponentImpl(interactorFactory, presenterFactory, onboardingComponent);
    }
  }

  private static final class OnboardingLocationComponentImpl implements OnboardingLocationFragmentInjector {
    private final OnboardingLocationComponentImpl impl = this;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<SoulSdk> soulSdkProvider;

    private Provider<RxWorkers> rxWorkersProvider;

    private Provider<OnboardingLocationInteractor> interactorProvider;

    private Provider<BooleanCallback> booleanCallbackProvider;

    /**
     * Cached provider. Its first get() also resolves the cached interactor, through
     * HoleOnboardingLocationPresenterFactory.get().
     */
    private Provider<HoleOnboardingLocationPresenter> presenterProvider;

    private OnboardingLocationComponentImpl(OnboardingLocationInteractorFactory interactorFactory,
        OnboardingLocationPresenterFactory presenterFactory,
        OnboardingComponent onboardingComponent) {

      initialize(interactorFactory, presenterFactory, onboardingComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingLocationInteractorFactory interactorFactory,
        final OnboardingLocationPresenterFactory presenterFactory,
        final OnboardingComponent onboardingComponent) {
      // These providers hold only the OnboardingComponent and call into it each time their get()
      // runs, so nothing is fetched during initialize().
      this.userPreferencesProvider = new UserPreferencesProvider(onboardingComponent);
      this.soulSdkProvider = new SoulSdkProvider(onboardingComponent);
      this.rxWorkersProvider = new RxWorkersProvider(onboardingComponent);
      // Must be created before the presenter provider below, which reads interactorProvider.
      Provider<OnboardingLocationInteractor> provider = OnboardingLocationInteractor_Factory.create(interactorFactory, userPreferencesProvider, soulSdkProvider, rxWorkersProvider);
      // The presenter factory receives this DoubleCheck-wrapped provider, not the raw interactor
      // factory.
      this.interactorProvider = DoubleCheck.provider(provider);
      this.booleanCallbackProvider = new BooleanCallbackProvider(onboardingComponent);
      Provider<HoleOnboardingLocationPresenter> provider2 = HoleOnboardingLocationPresenterFactory.create(presenterFactory, interactorProvider, booleanCallbackProvider);
      // DoubleCheck keeps the first presenter. Every fragment injected by this component therefore
      // receives that same presenter and the interactor it was built with.
      this.presenterProvider = DoubleCheck.provider(provider2);
    }

    @Override
    public void inject(OnboardingLocationFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingLocationFragment injectFragment(OnboardingLocationFragment instance) {
      // presenterProvider.get() runs on every injection. Whether fragments share one presenter
      // depends on the DoubleCheck wrapper around it.
      OnboardingLocationFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class UserPreferencesProvider implements Provider<UserPreferences> {
      private final OnboardingComponent onboardingComponent;

      UserPreferencesProvider(OnboardingComponent onboardingComponent) {
        this.onboardingComponent = onboardingComponent;
      }

      @Override
      public UserPreferences get() {
        // checkNotNullFromComponent throws a NullPointerException if the OnboardingComponent
        // returns null, so a missing value surfaces at the first get().
        return Preconditions.checkNotNullFromComponent(onboardingComponent.userStorage());
      }
    }

    private static final class SoulSdkProvider implements Provider<SoulSdk> {
      private final OnboardingComponent onboardingComponent;

      SoulSdkProvider(OnboardingComponent onboardingComponent) {
        this.onboardingComponent = onboardingComponent;
      }

      @Override
      public SoulSdk get() {
        return Preconditions.checkNotNullFromComponent(onboardingComponent.sdk());
      }
    }

    private static final class RxWorkersProvider implements Provider<RxWorkers> {
      private final OnboardingComponent onboardingComponent;

      RxWorkersProvider(OnboardingComponent onboardingComponent) {
        this.onboardingComponent = onboardingComponent;
      }

      @Override
      public RxWorkers get() {
        return Preconditions.checkNotNullFromComponent(onboardingComponent.workers());
      }
    }

    private static final class BooleanCallbackProvider implements Provider<BooleanCallback> {
      private final OnboardingComponent onboardingComponent;

      BooleanCallbackProvider(OnboardingComponent onboardingComponent) {
        this.onboardingComponent = onboardingComponent;
      }

      @Override
      public BooleanCallback get() {
        // The BooleanCallback given to the presenter is whatever onboardingRouter() returns from
        // the component.
        return Preconditions.checkNotNullFromComponent(onboardingComponent.onboardingRouter());
      }
    }
  }
}
