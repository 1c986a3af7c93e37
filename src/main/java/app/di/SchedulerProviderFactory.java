/*
 * Supplies RxWorkers from the no-argument AppModule.provideRxSchedulers, so the only field is the
 * module. get() goes through the static provideSchedulerProvider, which calls the module each time
 * and throws a NullPointerException on a null result.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.arch.RxWorkers;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<RxWorkers> {
  private final AppModule module;

  public SchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  public static SchedulerProviderFactory create(AppModule module) {
    return new SchedulerProviderFactory(module);
  }

  public static RxWorkers provideSchedulerProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxSchedulers());
  }

  @Override
  public RxWorkers get() {
    return provideSchedulerProvider(module);
  }
}
