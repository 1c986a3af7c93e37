/*
 * Supplies the Cicerone NavigatorHolder for the report flow by delegating to ReportFlowModule on
 * each get() call.
 */
package app.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
    // Nothing is cached here, so whether callers share one NavigatorHolder depends on the module
    // method. A null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideNavigatorHolder());
  }

  @Override
  public NavigatorHolder get() {
    return proxyProvideReportChatNavigator(module);
  }
}
