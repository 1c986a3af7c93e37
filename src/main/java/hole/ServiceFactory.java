/*
 * Produces a Service by giving a ChatRoomFlowNavigator to OnboardingModule.provideCoordinator.
 * Like FlowRouterFactory, it implements pool.Factory and uses di.Preconditions. get() resolves the
 * navigator on each call and forwards it to the static provideService.
 */
package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import coordinator.Service;
import pool.Factory;
import di.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<Service> {
  private final OnboardingModule module;

  private final Provider<ChatRoomFlowNavigator> provider;

  public ServiceFactory(OnboardingModule module, Provider<ChatRoomFlowNavigator> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Service get() {
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(OnboardingModule module,
      Provider<ChatRoomFlowNavigator> provider) {
    return new ServiceFactory(module, provider);
  }

  public static Service provideService(OnboardingModule instance, ChatRoomFlowNavigator provider) {
    return Preconditions.checkNotNull(instance.provideCoordinator(provider));
  }
}
