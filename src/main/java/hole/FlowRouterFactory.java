/*
 * Wraps a ChatRoomFlowNavigator into an OnboardingRouterAdapter through
 * OnboardingModule.provideOnboardingRouterAdapter. Unlike most factories in this package, it
 * implements pool.Factory and uses di.Preconditions rather than the dagger.internal types. get()
 * still resolves the navigator on each call and delegates to the static provideFlowRouter.
 */
package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import pool.Factory;
import di.Preconditions;
import routing.OnboardingRouterAdapter;

import javax.inject.Provider;

public final class FlowRouterFactory implements Factory<OnboardingRouterAdapter> {
  private final OnboardingModule module;

  private final Provider<ChatRoomFlowNavigator> routerProvider;

  public FlowRouterFactory(OnboardingModule module, Provider<ChatRoomFlowNavigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public OnboardingRouterAdapter get() {
    return provideFlowRouter(module, routerProvider.get());
  }

  public static FlowRouterFactory create(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> routerProvider) {
    return new FlowRouterFactory(module, routerProvider);
  }

  public static OnboardingRouterAdapter provideFlowRouter(OnboardingModule instance,
      ChatRoomFlowNavigator router) {
    return Preconditions.checkNotNull(instance.provideOnboardingRouterAdapter(router));
  }
}
