/*
 * Builds the SoulSdk object by having SoulSdkModule.soulSdk combine nine feature parts, from the
 * application part through to blocks. Each part comes from its own Provider held in a field. get()
 * reads all nine and passes them, with the module, to the static soulSdk, which null-checks the
 * result. Neither the SoulSdk nor any part is stored here, so each get() repeats all nine reads
 * and the module call.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.media.SoulMedia;
import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.users.SoulUsers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulSdkModule_SoulSdkFactory implements Factory<SoulSdk> {
  private final SoulSdkModule module;

  private final Provider<SoulApplication> appProvider;

  private final Provider<SoulAuth> authProvider;

  private final Provider<SoulUsers> usersProvider;

  private final Provider<SoulReactions> reactionsProvider;

  private final Provider<SoulMedia> mediaProvider;

  private final Provider<SoulEvents> eventsProvider;

  private final Provider<SoulPurchases> purchasesProvider;

  private final Provider<SoulCommunication> communicationProvider;

  private final Provider<SoulBlocks> blocksProvider;

  /**
   * All ten parameter types differ, so passing the arguments in the wrong order fails to compile
   * rather than wiring the wrong part into a field.
   */
  public SoulSdkModule_SoulSdkFactory(SoulSdkModule module, Provider<SoulApplication> appProvider,
      Provider<SoulAuth> authProvider, Provider<SoulUsers> usersProvider,
      Provider<SoulReactions> reactionsProvider, Provider<SoulMedia> mediaProvider,
      Provider<SoulEvents> eventsProvider, Provider<SoulPurchases> purchasesProvider,
      Provider<SoulCommunication> communicationProvider, Provider<SoulBlocks> blocksProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.authProvider = authProvider;
    this.usersProvider = usersProvider;
    this.reactionsProvider = reactionsProvider;
    this.mediaProvider = mediaProvider;
    this.eventsProvider = eventsProvider;
    this.purchasesProvider = purchasesProvider;
    this.communicationProvider = communicationProvider;
    this.blocksProvider = blocksProvider;
  }

  @Override
  public SoulSdk get() {
    // Java evaluates these arguments left to right, so the providers are queried in order from app
    // to blocks. If one provider throws, the later ones are not read and the module is never
    // called.
    return soulSdk(module, appProvider.get(), authProvider.get(), usersProvider.get(), reactionsProvider.get(), mediaProvider.get(), eventsProvider.get(), purchasesProvider.get(), communicationProvider.get(), blocksProvider.get());
  }

  public static SoulSdkModule_SoulSdkFactory create(SoulSdkModule module,
      Provider<SoulApplication> appProvider, Provider<SoulAuth> authProvider,
      Provider<SoulUsers> usersProvider, Provider<SoulReactions> reactionsProvider,
      Provider<SoulMedia> mediaProvider, Provider<SoulEvents> eventsProvider,
      Provider<SoulPurchases> purchasesProvider, Provider<SoulCommunication> communicationProvider,
      Provider<SoulBlocks> blocksProvider) {
    // Only forwards to the constructor; the arguments are stored as given, and they are first used
    // when get() runs.
    return new SoulSdkModule_SoulSdkFactory(module, appProvider, authProvider, usersProvider, reactionsProvider, mediaProvider, eventsProvider, purchasesProvider, communicationProvider, blocksProvider);
  }

  /**
   * Static entry for callers already holding all nine parts; the module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SoulSdk soulSdk(SoulSdkModule instance, SoulApplication app, SoulAuth auth,
      SoulUsers users, SoulReactions reactions, SoulMedia media, SoulEvents events,
      SoulPurchases purchases, SoulCommunication communication, SoulBlocks blocks) {
    // A null from the module throws a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.soulSdk(app, auth, users, reactions, media, events, purchases, communication, blocks));
  }
}
