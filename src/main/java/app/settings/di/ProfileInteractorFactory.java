/*
 * Builds the AppSettingsInteractor that SettingsPresenterFactory takes as its first dependency. It
 * combines the current user service, the payment availability use case, an EmailLogBuilder and
 * RxWorkers through SettingsModule.provideAppSettingsInteractor. The factory stores only
 * providers, and each get() resolves all four dependencies in constructor order before asking the
 * module for a result.
 */
package app.settings.di;

import app.settings.impl.AppSettingsInteractor;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import support.EmailLogBuilder;

import javax.inject.Provider;

public final class ProfileInteractorFactory implements Factory<AppSettingsInteractor> {
  private final SettingsModule module;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  /**
   * Supplies the PaymentAvailabilityUseCase, which is the second argument to the module method.
   */
  private final Provider<PaymentAvailabilityUseCase> interactorProvider;

  /**
   * Supplies the EmailLogBuilder, which is the third argument to the module method.
   */
  private final Provider<EmailLogBuilder> storageProvider;

  /**
   * Supplies the RxWorkers, which is the last argument to the module method.
   */
  private final Provider<RxWorkers> routerProvider;

  public ProfileInteractorFactory(SettingsModule module,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<PaymentAvailabilityUseCase> interactorProvider,
      Provider<EmailLogBuilder> storageProvider, Provider<RxWorkers> routerProvider) {
    this.module = module;
    this.currentUserServiceProvider = currentUserServiceProvider;
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AppSettingsInteractor get() {
    // The four resolved values must line up with the parameter order of provideProfileInteractor:
    // user service, payment use case, log builder, workers.
    return provideProfileInteractor(module, currentUserServiceProvider.get(), interactorProvider.get(), storageProvider.get(), routerProvider.get());
  }

  public static ProfileInteractorFactory create(SettingsModule module,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<PaymentAvailabilityUseCase> interactorProvider,
      Provider<EmailLogBuilder> storageProvider, Provider<RxWorkers> routerProvider) {
    return new ProfileInteractorFactory(module, currentUserServiceProvider, interactorProvider, storageProvider, routerProvider);
  }

  public static AppSettingsInteractor provideProfileInteractor(SettingsModule instance,
      CurrentUserService currentUserService, PaymentAvailabilityUseCase paymentAvailabilityUseCase,
      EmailLogBuilder emailLogBuilder, RxWorkers rxWorkers) {
    // A null interactor from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsInteractor(currentUserService, paymentAvailabilityUseCase, emailLogBuilder, rxWorkers));
  }
}
