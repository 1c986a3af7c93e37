/*
 * Produces a ChatRoomFlowNavigator by passing a MainFlowNavigator, a HoleCiceroneRouter and a
 * ScreenResultBus to OnboardingModule.chatRoomFlowRouter. get() resolves the three providers in
 * argument order and delegates to the static provideCiceroneRouter, which callers can also use
 * with ready values. Several other factories in this package take a Provider of this same
 * navigator type.
 */
package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import com.solvovia.common.arch.ScreenResultBus;
import com.solvovia.hole.navigation.HoleCiceroneRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.MainFlowNavigator;

import javax.inject.Provider;

public final class CiceroneRouterFactory implements Factory<ChatRoomFlowNavigator> {
  private final OnboardingModule module;

  private final Provider<MainFlowNavigator> holderProvider;

  private final Provider<HoleCiceroneRouter> routerProvider;

  /**
   * schedulerProvider supplies a ScreenResultBus, which is passed as the third argument to the
   * module.
   */
  private final Provider<ScreenResultBus> schedulerProvider;

  public CiceroneRouterFactory(OnboardingModule module,
      Provider<MainFlowNavigator> holderProvider, Provider<HoleCiceroneRouter> routerProvider,
      Provider<ScreenResultBus> schedulerProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatRoomFlowNavigator get() {
    return provideCiceroneRouter(module, holderProvider.get(), routerProvider.get(), schedulerProvider.get());
  }

  public static CiceroneRouterFactory create(OnboardingModule module,
      Provider<MainFlowNavigator> holderProvider, Provider<HoleCiceroneRouter> routerProvider,
      Provider<ScreenResultBus> schedulerProvider) {
    return new CiceroneRouterFactory(module, holderProvider, routerProvider, schedulerProvider);
  }

  public static ChatRoomFlowNavigator provideCiceroneRouter(OnboardingModule instance,
      MainFlowNavigator holder, HoleCiceroneRouter router, ScreenResultBus dependency) {
    // A null navigator from the module makes Dagger's checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(instance.chatRoomFlowRouter(holder, router, dependency));
  }
}
