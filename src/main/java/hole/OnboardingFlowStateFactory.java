/*
 * Builds the OnboardingInteractor from a GetOnboardingStateHolderUseCase and RxWorkers through
 * OnboardingModule.interactor. get() resolves the use case first, then the workers, and hands both
 * to the static provideFlowState. The use case is the type OnboardingUseCaseFactory yields, and
 * the interactor is the type OnboardingPresenterFactory takes, so this factory sits between them.
 */
package hole;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.hole.screen.onboarding.flow.domain.GetOnboardingStateHolderUseCase;
import com.solvovia.hole.screen.onboarding.flow.domain.OnboardingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingFlowStateFactory implements Factory<OnboardingInteractor> {
  private final OnboardingModule module;

  private final Provider<GetOnboardingStateHolderUseCase> useCaseProvider;

  /**
   * dispatcherProvider supplies the RxWorkers instance that the module receives as its second
   * argument.
   */
  private final Provider<RxWorkers> dispatcherProvider;

  public OnboardingFlowStateFactory(OnboardingModule module,
      Provider<GetOnboardingStateHolderUseCase> useCaseProvider,
      Provider<RxWorkers> dispatcherProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardingInteractor get() {
    return provideFlowState(module, useCaseProvider.get(), dispatcherProvider.get());
  }

  public static OnboardingFlowStateFactory create(OnboardingModule module,
      Provider<GetOnboardingStateHolderUseCase> useCaseProvider,
      Provider<RxWorkers> dispatcherProvider) {
    return new OnboardingFlowStateFactory(module, useCaseProvider, dispatcherProvider);
  }

  public static OnboardingInteractor provideFlowState(OnboardingModule instance,
      GetOnboardingStateHolderUseCase useCase, RxWorkers dispatcherProvider) {
    // A null interactor from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(instance.interactor(useCase, dispatcherProvider));
  }
}
