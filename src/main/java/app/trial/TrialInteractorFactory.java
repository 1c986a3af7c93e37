/*
 * Dagger-style factory that builds a TrialInteractor by pulling each dependency from its provider
 * and passing them to the module's provideTrialInteractor method. Nothing here caches the result;
 * every get() resolves all five providers and calls the module method again. The static
 * provideInstance lets callers that already hold the dependencies skip the providers, and
 * checkNotNullFromProvides rejects a null coming back from the module.
 */
package app.trial;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase;
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase;
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase;
import com.solvovia.paygate.trial.domain.TrialInteractor;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory to create {@link TrialInteractor}.
 */
public final class TrialInteractorFactory implements Factory<TrialInteractor> {
  /**
   * Module whose provideTrialInteractor method does the actual construction.
   */
  private final TrialModule module;

  private final Provider<GetAvailableSubscriptionsUseCase> availableSubscriptionsUseCaseProvider;

  private final Provider<PurchaseSubscriptionUseCase> purchaseUseCaseProvider;

  private final Provider<PatchSpecialProposalUseCase> specialProposalUseCaseProvider;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<RxWorkers> rxWorkersProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public TrialInteractorFactory(TrialModule module,
      Provider<GetAvailableSubscriptionsUseCase> availableSubscriptionsUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseUseCaseProvider,
      Provider<PatchSpecialProposalUseCase> specialProposalUseCaseProvider,
      Provider<SoulSdk> sdkProvider, Provider<RxWorkers> rxWorkersProvider) {
    this.module = module;
    this.availableSubscriptionsUseCaseProvider = availableSubscriptionsUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.specialProposalUseCaseProvider = specialProposalUseCaseProvider;
    this.sdkProvider = sdkProvider;
    this.rxWorkersProvider = rxWorkersProvider;
  }

  public static TrialInteractorFactory create(TrialModule module,
      Provider<GetAvailableSubscriptionsUseCase> availableSubscriptionsUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseUseCaseProvider,
      Provider<PatchSpecialProposalUseCase> specialProposalUseCaseProvider,
      Provider<SoulSdk> sdkProvider, Provider<RxWorkers> rxWorkersProvider) {
    return new TrialInteractorFactory(module, availableSubscriptionsUseCaseProvider, purchaseUseCaseProvider, specialProposalUseCaseProvider, sdkProvider, rxWorkersProvider);
  }

  /**
   * Throws instead of passing on a null returned by the module method.
   */
  public static TrialInteractor provideInstance(TrialModule module,
      GetAvailableSubscriptionsUseCase availableSubscriptionsUseCase,
      PurchaseSubscriptionUseCase purchaseUseCase,
      PatchSpecialProposalUseCase specialProposalUseCase, SoulSdk sdk, RxWorkers rxWorkers) {
    return Preconditions.checkNotNullFromProvides(module.provideTrialInteractor(availableSubscriptionsUseCase, purchaseUseCase, specialProposalUseCase, sdk, rxWorkers));
  }

  @Override
  public TrialInteractor get() {
    // Each provider's get() runs here, left to right in parameter order, every time an interactor
    // is requested.
    return provideInstance(module, availableSubscriptionsUseCaseProvider.get(), purchaseUseCaseProvider.get(), specialProposalUseCaseProvider.get(), sdkProvider.get(), rxWorkersProvider.get());
  }
}
