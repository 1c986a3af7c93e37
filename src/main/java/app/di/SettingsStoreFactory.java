/*
 * Supplies a PurchaseItemsHolder by calling AppModule.provideLocalizationUtil, which takes no
 * arguments, so only the module is stored. Each get() repeats that module call, and
 * Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import app.payment.local.PurchaseItemsHolder;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SettingsStoreFactory implements Factory<PurchaseItemsHolder> {
  private final AppModule module;

  public SettingsStoreFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsStoreFactory create(AppModule module) {
    return new SettingsStoreFactory(module);
  }

  public static PurchaseItemsHolder provideSettingsStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizationUtil());
  }

  @Override
  public PurchaseItemsHolder get() {
    return provideSettingsStore(module);
  }
}
