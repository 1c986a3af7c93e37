package app.di;

import com.solvovia.common.util.DateUtil;

import obneren.worker.Factory;

import jc.h_2;

/**
 * Provides DateUtil from AppModule.provideDateUtil. There are no dependencies, and no instance is
 * kept between calls.
 */
public final class NetworkMonitorFactory implements Factory<DateUtil> {
  private final AppModule module;

  public NetworkMonitorFactory(AppModule module) {
    this.module = module;
  }

  public static NetworkMonitorFactory create(AppModule module) {
    return new NetworkMonitorFactory(module);
  }

  public static DateUtil provideNetworkMonitor(AppModule instance) {
    return h_2.e(instance.provideDateUtil());
  }

  @Override
  public DateUtil get() {
    return provideNetworkMonitor(module);
  }
}
