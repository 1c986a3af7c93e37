/*
 * Supplies ReportFlowActions for the report flow by handing the ReportFlowFragment from its
 * provider to ReportFlowModule.provideRouter. ReportFlowPresenterFactory takes this same
 * ReportFlowActions type as its router dependency.
 */
package app.chat;

import app.reportflow.navigation.ReportFlowActions;
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFlowRouterFactory implements Factory<ReportFlowActions> {
  private final ReportFlowModule module;

  private final Provider<ReportFlowFragment> reportFlowFragmentProvider;

  public ReportFlowRouterFactory(ReportFlowModule module,
      Provider<ReportFlowFragment> reportFlowFragmentProvider) {
    this.module = module;
    this.reportFlowFragmentProvider = reportFlowFragmentProvider;
  }

  public static ReportFlowRouterFactory create(ReportFlowModule module,
      Provider<ReportFlowFragment> reportFlowFragmentProvider) {
    return new ReportFlowRouterFactory(module, reportFlowFragmentProvider);
  }

  public static ReportFlowActions proxyProvideReportFlowRouter(ReportFlowModule instance,
      ReportFlowFragment reportFlowFragment) {
    // Preconditions.checkNotNull turns a null router from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRouter(reportFlowFragment));
  }

  @Override
  public ReportFlowActions get() {
    // The fragment is fetched afresh on each call, and no router is kept between calls.
    return proxyProvideReportFlowRouter(module, reportFlowFragmentProvider.get());
  }
}
