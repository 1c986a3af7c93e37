/*
 * Supplies HoleDatabase by passing a Context to DatabaseModule.provideHoleDatabase. This class
 * holds no instance, so each get() asks the module again, and whether callers share one database
 * is decided by the module or by scoping outside this class. A null database fails Dagger's
 * not-null check with a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.solvovia.hole.app.HoleDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HoleDatabaseFactory implements Factory<HoleDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public HoleDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HoleDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new HoleDatabaseFactory(module, contextProvider);
  }

  public static HoleDatabase provideHoleDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHoleDatabase(context));
  }

  @Override
  public HoleDatabase get() {
    return provideHoleDatabase(module, contextProvider.get());
  }
}
