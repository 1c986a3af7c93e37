/*
 * Yields a BooleanCallback by passing a ChatRoomFlowNavigator and an OnboardingFragment to
 * OnboardingModule.onboardingRouter. In get(), the navigator is resolved before the fragment, and
 * the pair goes through the static provideFlowNavigator. Because the fragment comes from a
 * Provider, each callback is built around whichever OnboardingFragment that provider returns at
 * the moment of the call.
 */
package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment;
import ui.callbacks.BooleanCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlowNavigatorFactory implements Factory<BooleanCallback> {
  private final OnboardingModule module;

  private final Provider<ChatRoomFlowNavigator> navigatorProvider;

  private final Provider<OnboardingFragment> fragmentProvider;

  public FlowNavigatorFactory(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> navigatorProvider, Provider<OnboardingFragment> fragmentProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BooleanCallback get() {
    // Both providers are read on every call and the module is asked again; this factory holds no
    // result.
    return provideFlowNavigator(module, navigatorProvider.get(), fragmentProvider.get());
  }

  public static FlowNavigatorFactory create(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> navigatorProvider, Provider<OnboardingFragment> fragmentProvider) {
    return new FlowNavigatorFactory(module, navigatorProvider, fragmentProvider);
  }

  /**
   * Wraps onboardingRouter; its result is returned via Preconditions.checkNotNull.
   */
  public static BooleanCallback provideFlowNavigator(OnboardingModule instance,
      ChatRoomFlowNavigator navigator, OnboardingFragment fragment) {
    // If onboardingRouter returns null, Dagger's checkNotNull throws NullPointerException instead
    // of handing out a null callback.
    return Preconditions.checkNotNull(instance.onboardingRouter(navigator, fragment));
  }
}
