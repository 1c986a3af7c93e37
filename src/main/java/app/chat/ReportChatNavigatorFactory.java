package app.chat;

import dagger.internal.Factory;
import jc.h_2;
import se.e_2;

/**
 * Takes no providers; the module builds the e_2 value through provideNavigatorHolder with no
 * arguments.
 */
public final class ReportChatNavigatorFactory implements Factory<e_2> {
  private final ReportFlowModule module;

  public ReportChatNavigatorFactory(ReportFlowModule module) {
    this.module = module;
  }

  public static ReportChatNavigatorFactory create(ReportFlowModule module) {
    return new ReportChatNavigatorFactory(module);
  }

  public static e_2 proxyProvideReportChatNavigator(ReportFlowModule instance) {
    return h_2.e(instance.provideNavigatorHolder());
  }

  @Override
  public e_2 get() {
    return proxyProvideReportChatNavigator(module);
  }
}
