package app.chat;

import dagger.internal.Factory;
import jc.h_2;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Takes no providers; the module builds the NavigatorHolder value through provideNavigatorHolder
 * with no arguments.
 */
public final class ReportChatNavigatorFactory implements Factory<NavigatorHolder> {
  private final ReportFlowModule module;

  public ReportChatNavigatorFactory(ReportFlowModule module) {
    this.module = module;
  }

  public static ReportChatNavigatorFactory create(ReportFlowModule module) {
    return new ReportChatNavigatorFactory(module);
  }

  public static NavigatorHolder proxyProvideReportChatNavigator(ReportFlowModule instance) {
    return h_2.e(instance.provideNavigatorHolder());
  }

  @Override
  public NavigatorHolder get() {
    return proxyProvideReportChatNavigator(module);
  }
}
