/*
 * Supplies the ReportFlowPresenter by passing four dependencies to
 * ReportFlowModule.createReportFlowPresenter: the ReportFlowFragment, a ReportEntity, the
 * ReportUserInteractor and the ReportFlowActions router. get() pulls each from its provider in
 * constructor order and routes them through the static proxy, which null-checks the result.
 * Nothing is cached, so each get() builds through the module again.
 */
package app.chat;

import app.reportflow.navigation.ReportFlowActions;
import com.solvovia.common.report.ReportEntity;
import com.solvovia.common.report.ReportUserInteractor;
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment;
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFlowPresenterFactory implements Factory<ReportFlowPresenter> {
  private final ReportFlowModule module;

  private final Provider<ReportFlowFragment> fragmentProvider;

  /**
   * Yields the ReportEntity passed as the presenter's second argument.
   */
  private final Provider<ReportEntity> reportAnalyticsProvider;

  private final Provider<ReportUserInteractor> interactorProvider;

  /**
   * Yields the ReportFlowActions given to the presenter as its router, last in the argument list.
   */
  private final Provider<ReportFlowActions> reportFlowRouterProvider;

  public ReportFlowPresenterFactory(ReportFlowModule module,
      Provider<ReportFlowFragment> fragmentProvider,
      Provider<ReportEntity> reportAnalyticsProvider,
      Provider<ReportUserInteractor> interactorProvider,
      Provider<ReportFlowActions> reportFlowRouterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.reportAnalyticsProvider = reportAnalyticsProvider;
    this.interactorProvider = interactorProvider;
    this.reportFlowRouterProvider = reportFlowRouterProvider;
  }

  public static ReportFlowPresenterFactory create(ReportFlowModule module,
      Provider<ReportFlowFragment> fragmentProvider,
      Provider<ReportEntity> reportAnalyticsProvider,
      Provider<ReportUserInteractor> interactorProvider,
      Provider<ReportFlowActions> reportFlowRouterProvider) {
    return new ReportFlowPresenterFactory(module, fragmentProvider, reportAnalyticsProvider, interactorProvider, reportFlowRouterProvider);
  }

  public static ReportFlowPresenter proxyProvideReportFlowPresenter(ReportFlowModule instance,
      ReportFlowFragment fragment, ReportEntity reportAnalytics, ReportUserInteractor interactor,
      ReportFlowActions reportFlowRouter) {
    // A null presenter from the module makes Preconditions.checkNotNull throw
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createReportFlowPresenter(fragment, reportAnalytics, interactor, reportFlowRouter));
  }

  @Override
  public ReportFlowPresenter get() {
    // Providers are called left to right, so the fragment is resolved before the entity,
    // interactor and router. A failure in one provider stops the later ones from being called.
    return proxyProvideReportFlowPresenter(module, fragmentProvider.get(), reportAnalyticsProvider.get(), interactorProvider.get(), reportFlowRouterProvider.get());
  }
}
