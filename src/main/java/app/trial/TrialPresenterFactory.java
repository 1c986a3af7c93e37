/*
 * Builds a TrialPresenter by resolving the interactor and view-action providers and handing them
 * to the module's provideTrialPresenter, rejecting a null result. No instance is kept, so each
 * get() asks the module again.
 */
package app.trial;

import com.solvovia.paygate.trial.TrialPresenter;
import com.solvovia.paygate.trial.domain.TrialInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.view.ViewActions;

/**
 * A factory to create {@link TrialPresenter}.
 */
public final class TrialPresenterFactory implements Factory<TrialPresenter> {
  private final TrialModule module;

  private final Provider<TrialInteractor> interactorProvider;

  private final Provider<ViewActions> viewActionsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public TrialPresenterFactory(TrialModule module,
      Provider<TrialInteractor> interactorProvider, Provider<ViewActions> viewActionsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.viewActionsProvider = viewActionsProvider;
  }

  public static TrialPresenterFactory create(TrialModule module,
      Provider<TrialInteractor> interactorProvider, Provider<ViewActions> viewActionsProvider) {
    return new TrialPresenterFactory(module, interactorProvider, viewActionsProvider);
  }

  public static TrialPresenter provideInstance(TrialModule module, TrialInteractor interactor,
      ViewActions viewActions) {
    return Preconditions.checkNotNullFromProvides(module.provideTrialPresenter(interactor, viewActions));
  }

  @Override
  public TrialPresenter get() {
    // The interactor provider is resolved first, so any interactor construction happens before the
    // view actions are obtained.
    return provideInstance(module, interactorProvider.get(), viewActionsProvider.get());
  }
}
