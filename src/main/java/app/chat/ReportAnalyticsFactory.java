/*
 * Supplies a ReportReasonsProvider from ReportFlowModule.provideReasonsProvider. That method takes
 * no arguments, so the factory holds only the module and no providers.
 */
package app.chat;

import com.solvovia.common.report.ReportReasonsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportAnalyticsFactory implements Factory<ReportReasonsProvider> {
  private final ReportFlowModule module;

  public ReportAnalyticsFactory(ReportFlowModule module) {
    this.module = module;
  }

  public static ReportAnalyticsFactory create(ReportFlowModule module) {
    return new ReportAnalyticsFactory(module);
  }

  public static ReportReasonsProvider proxyProvideReportAnalytics(ReportFlowModule instance) {
    // A null from the module ends in a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideReasonsProvider());
  }

  @Override
  public ReportReasonsProvider get() {
    return proxyProvideReportAnalytics(module);
  }
}
