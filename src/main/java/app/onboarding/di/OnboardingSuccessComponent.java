/*
 * Callers get a builder, supply the parent OnboardingComponent and optionally a module, then call
 * build() to obtain an OnboardingSuccessInjector. Four small adapter classes turn parent component
 * methods into Providers, and each one throws a NullPointerException if the parent returns null.
 * The implementation wires these adapters into memoized interactor and presenter providers once,
 * at construction. Each inject() then hands the shared presenter to the fragment.
 */
package app.onboarding.di;

import app.storage.UserPreferences;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.hole.screen.onboarding.success.OnboardingSuccessFragment;
import com.solvovia.hole.screen.onboarding.success.OnboardingSuccessFragmentMembersInjector;
import com.solvovia.sdk.SoulSdk;
import com.solvovia.onboarding.success.OnboardingSuccessPresenter;
import com.solvovia.onboarding.success.domain.OnboardingSuccessInteractor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import hole.OnboardingComponent;
import onboarding.success.router.Coordinator;
import onboarding.success.di.OnboardingSuccessInteractorFactory;
import onboarding.success.di.OnboardingSuccessPresenterFactory;
import onboarding.success.di.OnboardingSuccessModule;

import javax.inject.Provider;

/**
 * Wires the onboarding success screen. It builds the interactor and presenter from the parent
 * OnboardingComponent and OnboardingSuccessModule, then injects the presenter into
 * OnboardingSuccessFragment.
 */
public final class OnboardingSuccessComponent {
  public static OnboardingSuccessComponentBuilder builder() {
    return new OnboardingSuccessComponentBuilder();
  }

  public static final class OnboardingSuccessComponentBuilder {
    private OnboardingComponent onboardingComponent;

    private OnboardingSuccessModule onboardingSuccessModule;

    private OnboardingSuccessComponentBuilder() {
    }

    public OnboardingSuccessComponentBuilder setComponent(OnboardingComponent component) {
      // A null component is rejected at once with a NullPointerException instead of failing later
      // in build().
      this.onboardingComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Passing null here fails at once. Never calling this method lets build() create a default
     * module instead.
     */
    public OnboardingSuccessComponentBuilder setModule(OnboardingSuccessModule module) {
      this.onboardingSuccessModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is optional and defaults to a new OnboardingSuccessModule. The parent component
     * is mandatory.
     */
    public OnboardingSuccessInjector build() {
      if (onboardingSuccessModule == null) {
        this.onboardingSuccessModule = new OnboardingSuccessModule();
      }
      // Throws an IllegalStateException that names OnboardingComponent when setComponent was never
      // called.
      Preconditions.checkBuilderRequirement(onboardingComponent, OnboardingComponent.class);
      return new OnboardingSuccessComponentImpl(onboardingSuccessModule, onboardingComponent);
    }
  }

  /**
   * Adapts component.userStorage() to a Provider. The parent is called on every get(), and this
   * adapter keeps no cached value.
   */
  private static final class DependencyProvider implements Provider<UserPreferences> {
    private final OnboardingComponent component;

    DependencyProvider(OnboardingComponent component) {
      this.component = component;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(component.userStorage());
    }
  }

  /**
   * Supplies the parent's Coordinator, which initialize() passes to the presenter factory.
   */
  private static final class PresenterDependencyProvider implements Provider<Coordinator> {
    private final OnboardingComponent component;

    PresenterDependencyProvider(OnboardingComponent component) {
      this.component = component;
    }

    @Override
    public Coordinator get() {
      return Preconditions.checkNotNullFromComponent(component.coordinator());
    }
  }

  /**
   * Supplies the parent's RxWorkers, which initialize() passes to the interactor factory.
   */
  private static final class RouterProvider implements Provider<RxWorkers> {
    private final OnboardingComponent component;

    RouterProvider(OnboardingComponent component) {
      this.component = component;
    }

    @Override
    public RxWorkers get() {
      return Preconditions.checkNotNullFromComponent(component.workers());
    }
  }

  /**
   * Supplies the parent's SoulSdk to the interactor factory.
   */
  private static final class SdkProvider implements Provider<SoulSdk> {
    private final OnboardingComponent component;

    SdkProvider(OnboardingComponent component) {
      this.component = component;
    }

    @Override
    public SoulSdk get() {
      return Preconditions.checkNotNullFromComponent(component.sdk());
    }
  }

  private static final class OnboardingSuccessComponentImpl implements OnboardingSuccessInjector {
    private final OnboardingSuccessComponentImpl self = this;

    private Provider<UserPreferences> dependencyProvider;

    private Provider<SoulSdk> sdkProvider;

    private Provider<RxWorkers> routerProvider;

    private Provider<OnboardingSuccessInteractor> interactorProvider;

    private Provider<Coordinator> presenterDependencyProvider;

    private Provider<OnboardingSuccessPresenter> presenterProvider;

    private OnboardingSuccessComponentImpl(OnboardingSuccessModule onboardingSuccessModule,
        OnboardingComponent onboardingComponent) {

      initialize(onboardingSuccessModule, onboardingComponent);

    }

    /**
     * Order matters here: the three parent adapters must exist before the interactor provider is
     * built from them, and the interactor provider must exist before the presenter provider.
     * DoubleCheck memoizes both, so each is created lazily on its first request and then reused
     * for the life of this component instance.
     */
    private void initialize(final OnboardingSuccessModule onboardingSuccessModule,
        final OnboardingComponent onboardingComponent) {
      this.dependencyProvider = new DependencyProvider(onboardingComponent);
      this.sdkProvider = new SdkProvider(onboardingComponent);
      this.routerProvider = new RouterProvider(onboardingComponent);
      this.interactorProvider = DoubleCheck.provider(OnboardingSuccessInteractorFactory.create(onboardingSuccessModule, dependencyProvider, sdkProvider, routerProvider));
      this.presenterDependencyProvider = new PresenterDependencyProvider(onboardingComponent);
      this.presenterProvider = DoubleCheck.provider(OnboardingSuccessPresenterFactory.create(onboardingSuccessModule, interactorProvider, presenterDependencyProvider));
    }

    @Override
    public void inject(OnboardingSuccessFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingSuccessFragment injectFragment(OnboardingSuccessFragment instance) {
      // presenterProvider caches its first result, so every fragment injected through this
      // component receives the same presenter instance.
      OnboardingSuccessFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
