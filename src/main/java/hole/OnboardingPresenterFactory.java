/*
 * Creates the OnboardingPresenter by passing an OnboardingInteractor and a ChatRoomFlowNavigator
 * to OnboardingModule.presenter. get() resolves the interactor, held in stateHolderProvider,
 * before the navigator, then delegates to the static providePresenter. The interactor is the type
 * OnboardingFlowStateFactory yields, and the navigator is the type CiceroneRouterFactory yields.
 */
package hole;

import app.chatroom.navigation.ChatRoomFlowNavigator;
import com.solvovia.hole.screen.onboarding.flow.OnboardingPresenter;
import com.solvovia.hole.screen.onboarding.flow.domain.OnboardingInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  private final OnboardingModule module;

  private final Provider<OnboardingInteractor> stateHolderProvider;

  private final Provider<ChatRoomFlowNavigator> routerProvider;

  public OnboardingPresenterFactory(OnboardingModule module,
      Provider<OnboardingInteractor> stateHolderProvider,
      Provider<ChatRoomFlowNavigator> routerProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return providePresenter(module, stateHolderProvider.get(), routerProvider.get());
  }

  public static OnboardingPresenterFactory create(OnboardingModule module,
      Provider<OnboardingInteractor> stateHolderProvider,
      Provider<ChatRoomFlowNavigator> routerProvider) {
    return new OnboardingPresenterFactory(module, stateHolderProvider, routerProvider);
  }

  public static OnboardingPresenter providePresenter(OnboardingModule instance,
      OnboardingInteractor stateHolder, ChatRoomFlowNavigator router) {
    // checkNotNull turns a null presenter from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.presenter(stateHolder, router));
  }
}
