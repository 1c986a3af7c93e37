/*
 * Supplies a LogUriProvider by passing an Android Context to
 * DeviceInfoModule.provideGetLogUriUseCase. get() resolves the context each time and delegates to
 * the static provideInstance.
 */
package app.di.settings;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import support.LogUriProvider;

public final class ContextDependentFactory implements Factory<LogUriProvider> {
  private final DeviceInfoModule module;

  private final Provider<Context> context;

  public ContextDependentFactory(DeviceInfoModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public LogUriProvider get() {
    return provideInstance(module, context.get());
  }

  public static ContextDependentFactory create(DeviceInfoModule module,
      Provider<Context> context) {
    return new ContextDependentFactory(module, context);
  }

  public static LogUriProvider provideInstance(DeviceInfoModule module, Context context) {
    // A null from provideGetLogUriUseCase fails here with a NullPointerException rather than
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideGetLogUriUseCase(context));
  }
}
