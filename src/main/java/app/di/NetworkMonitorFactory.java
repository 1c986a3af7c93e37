/*
 * Supplies a DateUtil from the no-argument AppModule.provideDateUtil, so the module is the only
 * field. Every get() calls the module again, and a null DateUtil is rejected by Dagger's not-null
 * check.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.util.DateUtil;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NetworkMonitorFactory implements Factory<DateUtil> {
  private final AppModule module;

  public NetworkMonitorFactory(AppModule module) {
    this.module = module;
  }

  public static NetworkMonitorFactory create(AppModule module) {
    return new NetworkMonitorFactory(module);
  }

  public static DateUtil provideNetworkMonitor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateUtil());
  }

  @Override
  public DateUtil get() {
    return provideNetworkMonitor(module);
  }
}
