/*
 * Builds a PaygateSubscriptionsInteractor by handing four use cases and an RxWorkers to
 * CalvafenModule.provideCalvafenInteractor. Each field holds a provider for one argument. get()
 * resolves all five providers and passes the values to the static provideInstance, which calls the
 * module and rejects a null result. The create method only wraps the constructor, so both paths
 * end at the same module call.
 */
package app.di.calvafen;

import app.paygate.subscriptions.PaygateSubscriptionsInteractor;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.payment.domain.GetAvailableSubscriptionsUseCase;
import com.solvovia.common.payment.domain.PatchSpecialProposalUseCase;
import com.solvovia.common.payment.domain.PurchaseSubscriptionUseCase;
import com.solvovia.common.rateApp.ShouldShowRateAppUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a PaygateSubscriptionsInteractor through CalvafenModule.provideCalvafenInteractor. It
 * needs five use cases and workers.
 */
public final class PaymentPresenterFactory implements Factory<PaygateSubscriptionsInteractor> {
  private final CalvafenModule module;

  private final Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCase;

  private final Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCase;

  /**
   * Supplies a PatchSpecialProposalUseCase, which fills the third argument of
   * provideCalvafenInteractor.
   */
  private final Provider<PatchSpecialProposalUseCase> restorePurchasesUseCase;

  private final Provider<ShouldShowRateAppUseCase> shouldShowRateAppUseCase;

  /**
   * Supplies the RxWorkers passed as the last argument of provideCalvafenInteractor.
   */
  private final Provider<RxWorkers> analyticsTracker;

  public PaymentPresenterFactory(CalvafenModule module,
      Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCase,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCase,
      Provider<PatchSpecialProposalUseCase> restorePurchasesUseCase,
      Provider<ShouldShowRateAppUseCase> shouldShowRateAppUseCase,
      Provider<RxWorkers> analyticsTracker) {
    this.module = module;
    this.getAvailableSubscriptionsUseCase = getAvailableSubscriptionsUseCase;
    this.purchaseSubscriptionUseCase = purchaseSubscriptionUseCase;
    this.restorePurchasesUseCase = restorePurchasesUseCase;
    this.shouldShowRateAppUseCase = shouldShowRateAppUseCase;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * All five providers are asked on every call, in field order, before the module runs. Nothing is
   * cached between calls, and a provider that throws stops construction before
   * provideCalvafenInteractor is reached.
   */
  @Override
  public PaygateSubscriptionsInteractor get() {
    return provideInstance(module, getAvailableSubscriptionsUseCase.get(), purchaseSubscriptionUseCase.get(), restorePurchasesUseCase.get(), shouldShowRateAppUseCase.get(), analyticsTracker.get());
  }

  public static PaymentPresenterFactory create(CalvafenModule module,
      Provider<GetAvailableSubscriptionsUseCase> getAvailableSubscriptionsUseCase,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCase,
      Provider<PatchSpecialProposalUseCase> restorePurchasesUseCase,
      Provider<ShouldShowRateAppUseCase> shouldShowRateAppUseCase,
      Provider<RxWorkers> analyticsTracker) {
    return new PaymentPresenterFactory(module, getAvailableSubscriptionsUseCase, purchaseSubscriptionUseCase, restorePurchasesUseCase, shouldShowRateAppUseCase, analyticsTracker);
  }

  /**
   * Static, so callers that already hold the five values can build the interactor without
   * providers. Preconditions.checkNotNull turns a null from the module into a
   * NullPointerException.
   */
  public static PaygateSubscriptionsInteractor provideInstance(CalvafenModule module,
      GetAvailableSubscriptionsUseCase getAvailableSubscriptionsUseCase,
      PurchaseSubscriptionUseCase purchaseSubscriptionUseCase,
      PatchSpecialProposalUseCase restorePurchasesUseCase,
      ShouldShowRateAppUseCase shouldShowRateAppUseCase, RxWorkers analyticsTracker) {
    // Arguments go to provideCalvafenInteractor in parameter order. Reordering that method's
    // parameters means updating this call.
    return Preconditions.checkNotNull(module.provideCalvafenInteractor(getAvailableSubscriptionsUseCase, purchaseSubscriptionUseCase, restorePurchasesUseCase, shouldShowRateAppUseCase, analyticsTracker));
  }
}
