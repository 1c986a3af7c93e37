/*
 * Assembles the top-level SoulCommunication from contacts, chats, messages and calls by delegating
 * to SoulCommunicationModule.soulCommunication. get() asks each of the four providers for a value,
 * in that order. It passes them through the static soulCommunication helper, which throws if the
 * module returns null. Each get() builds again through the module, and any sharing comes from how
 * the four providers are bound.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.SoulCommunication;
import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.SoulMessages;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_SoulCommunicationFactory implements Factory<SoulCommunication> {
  private final SoulCommunicationModule module;

  private final Provider<SoulContacts> contactsProvider;

  private final Provider<SoulChats> chatsProvider;

  private final Provider<SoulMessages> messagesProvider;

  private final Provider<SoulCalls> callsProvider;

  public SoulCommunicationModule_SoulCommunicationFactory(SoulCommunicationModule module,
      Provider<SoulContacts> contactsProvider, Provider<SoulChats> chatsProvider,
      Provider<SoulMessages> messagesProvider, Provider<SoulCalls> callsProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
    this.chatsProvider = chatsProvider;
    this.messagesProvider = messagesProvider;
    this.callsProvider = callsProvider;
  }

  @Override
  public SoulCommunication get() {
    // Contacts are requested first and calls last. If a provider throws, the providers after it
    // are not queried and the module method is not called.
    return soulCommunication(module, contactsProvider.get(), chatsProvider.get(), messagesProvider.get(), callsProvider.get());
  }

  public static SoulCommunicationModule_SoulCommunicationFactory create(
      SoulCommunicationModule module, Provider<SoulContacts> contactsProvider,
      Provider<SoulChats> chatsProvider, Provider<SoulMessages> messagesProvider,
      Provider<SoulCalls> callsProvider) {
    return new SoulCommunicationModule_SoulCommunicationFactory(module, contactsProvider, chatsProvider, messagesProvider, callsProvider);
  }

  public static SoulCommunication soulCommunication(SoulCommunicationModule instance,
      SoulContacts contacts, SoulChats chats, SoulMessages messages, SoulCalls calls) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.soulCommunication(contacts, chats, messages, calls));
  }
}
