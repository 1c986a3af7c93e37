package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import ui.callbacks.BooleanCallback;
import pool.Factory;
import di.Preconditions;

import javax.inject.Provider;

public final class FlowNavigatorFactory implements Factory<BooleanCallback> {
  private final OnboardingModule module;

  private final Provider<ChatRoomFlowNavigator> navigatorProvider;

  public FlowNavigatorFactory(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BooleanCallback get() {
    // navigatorProvider is read on every call and the module is asked again; this factory holds no
    // result.
    return provideFlowNavigator(module, navigatorProvider.get());
  }

  public static FlowNavigatorFactory create(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> navigatorProvider) {
    return new FlowNavigatorFactory(module, navigatorProvider);
  }

  /**
   * Wraps provideOnboardingRouter; its result is returned via Preconditions.checkNotNull.
   */
  public static BooleanCallback provideFlowNavigator(OnboardingModule instance,
      ChatRoomFlowNavigator navigator) {
    return Preconditions.checkNotNull(instance.provideOnboardingRouter(navigator));
  }
}
