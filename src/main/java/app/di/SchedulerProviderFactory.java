package app.di;

import com.solvovia.common.arch.RxWorkers;

import obneren.worker.Factory;

import jc.h_2;

/**
 * Supplies RxWorkers from AppModule.provideRxSchedulers with no inputs. Each get() invokes the
 * module method again.
 */
public final class SchedulerProviderFactory implements Factory<RxWorkers> {
  private final AppModule module;

  public SchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  public static SchedulerProviderFactory create(AppModule module) {
    return new SchedulerProviderFactory(module);
  }

  public static RxWorkers provideSchedulerProvider(AppModule instance) {
    return h_2.e(instance.provideRxSchedulers());
  }

  @Override
  public RxWorkers get() {
    return provideSchedulerProvider(module);
  }
}
