/*
 * Supplies ConsentStorage by calling AppModule.provideConsentStorage with a Context resolved from
 * the injected provider at each get. The static provideConsentManager makes the actual call and
 * can be used without an instance, and create mirrors the constructor. A null result from the
 * module is rejected with NullPointerException.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;
import com.solvovia.common.consent.ConsentStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentManagerFactory2 implements Factory<ConsentStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ConsentManagerFactory2(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentStorage get() {
    return provideConsentManager(module, contextProvider.get());
  }

  public static ConsentManagerFactory2 create(AppModule module,
      Provider<Context> contextProvider) {
    return new ConsentManagerFactory2(module, contextProvider);
  }

  public static ConsentStorage provideConsentManager(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentStorage(context));
  }
}
