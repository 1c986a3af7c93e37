/*
 * Supplies a MessageCreator by passing the auth storage from its provider to
 * SoulCommunicationModule.messageCreator. Each get() reads the provider and calls the module
 * method again. A null result is rejected with an exception rather than returned.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_MessageCreatorFactory implements Factory<MessageCreator> {
  private final SoulCommunicationModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulCommunicationModule_MessageCreatorFactory(SoulCommunicationModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public MessageCreator get() {
    // Auth storage is fetched at call time, so the creator receives whatever instance the provider
    // gives when get() runs.
    return messageCreator(module, authStorageProvider.get());
  }

  public static SoulCommunicationModule_MessageCreatorFactory create(
      SoulCommunicationModule module, Provider<AuthDataStorage> authStorageProvider) {
    return new SoulCommunicationModule_MessageCreatorFactory(module, authStorageProvider);
  }

  public static MessageCreator messageCreator(SoulCommunicationModule instance,
      AuthDataStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(instance.messageCreator(authStorage));
  }
}
