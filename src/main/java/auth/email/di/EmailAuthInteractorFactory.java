/*
 * Constructs an EmailAuthInteractor by resolving four providers and passing the results to the
 * module's createInteractor method. Construction is deferred until get(); the constructor and
 * create only capture the module and providers. provideInstance can be called directly when the
 * dependencies are already at hand, and it throws instead of returning null if the module yields
 * null.
 */
package auth.email.di;

import com.solvovia.auth.email.data.EmailAuthRepository;
import com.solvovia.auth.email.domain.EmailAuthInteractor;
import com.solvovia.common.arch.RxWorkers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.UserPreferences;
import app.util.CompletableProvider;

/**
 * A factory to create {@link EmailAuthInteractor}.
 */
public final class EmailAuthInteractorFactory implements Factory<EmailAuthInteractor> {
  private final EmailAuthModule module;

  /**
   * A javax.inject.Provider that supplies the CompletableProvider dependency; the field name
   * matches the dependency's type, not its own.
   */
  private final Provider<CompletableProvider> completableProvider;

  private final Provider<EmailAuthRepository> repositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RxWorkers> rxWorkersProvider;

  public EmailAuthInteractorFactory(
      EmailAuthModule module,
      Provider<CompletableProvider> completableProvider,
      Provider<EmailAuthRepository> repositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RxWorkers> rxWorkersProvider) {
    this.module = module;
    this.completableProvider = completableProvider;
    this.repositoryProvider = repositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.rxWorkersProvider = rxWorkersProvider;
  }

  public static EmailAuthInteractorFactory create(
      EmailAuthModule module,
      Provider<CompletableProvider> completableProvider,
      Provider<EmailAuthRepository> repositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RxWorkers> rxWorkersProvider) {
    return new EmailAuthInteractorFactory(module, completableProvider, repositoryProvider, userPreferencesProvider, rxWorkersProvider);
  }

  public static EmailAuthInteractor provideInstance(EmailAuthModule module,
      CompletableProvider completableProvider, EmailAuthRepository repository,
      UserPreferences userPreferences, RxWorkers rxWorkers) {
    // Argument order must match createInteractor's parameters: completable provider, repository,
    // preferences, workers.
    return Preconditions.checkNotNullFromProvides(module.createInteractor(completableProvider, repository, userPreferences, rxWorkers));
  }

  @Override
  public EmailAuthInteractor get() {
    // A repository is requested from its provider on each call, since nothing here stores the
    // built interactor or its inputs.
    return provideInstance(module, completableProvider.get(), repositoryProvider.get(), userPreferencesProvider.get(), rxWorkersProvider.get());
  }
}
