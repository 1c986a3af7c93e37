/*
 * Builds a SoulMessages instance by drawing a MessageCreator and a MessagesRepository from their
 * providers and handing them to the module's soulMessages method. The get method resolves both
 * providers at call time and routes the values through the static soulMessages helper, which
 * rejects a null result. This class caches nothing, so each get call asks the module again.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulMessages;
import com.solvovia.sdk.communication.messages.domain.MessageCreator;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_SoulMessagesFactory implements Factory<SoulMessages> {
  private final SoulCommunicationModule module;

  private final Provider<MessageCreator> messageCreatorProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public SoulCommunicationModule_SoulMessagesFactory(SoulCommunicationModule module,
      Provider<MessageCreator> messageCreatorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.module = module;
    this.messageCreatorProvider = messageCreatorProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  /**
   * Reads each provider on every call, the creator before the repository, because Java evaluates
   * arguments left to right.
   */
  @Override
  public SoulMessages get() {
    return soulMessages(module, messageCreatorProvider.get(), messagesRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulMessagesFactory create(
      SoulCommunicationModule module, Provider<MessageCreator> messageCreatorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new SoulCommunicationModule_SoulMessagesFactory(module, messageCreatorProvider, messagesRepositoryProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly. Preconditions.checkNotNull
   * throws NullPointerException if the module returns null.
   */
  public static SoulMessages soulMessages(SoulCommunicationModule module,
      MessageCreator messageCreator, MessagesRepository messagesRepository) {
    return Preconditions.checkNotNull(module.soulMessages(messageCreator, messagesRepository));
  }
}
