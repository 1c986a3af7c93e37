/*
 * Supplies a SoulContacts by passing the ContactsRepository from its provider to
 * SoulCommunicationModule.soulContacts. Each get() fetches the repository and calls the module
 * method again. A null result raises an exception instead of being returned.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulContacts;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_SoulContactsFactory implements Factory<SoulContacts> {
  private final SoulCommunicationModule module;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public SoulCommunicationModule_SoulContactsFactory(SoulCommunicationModule module,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.module = module;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public SoulContacts get() {
    // The repository is obtained at call time, so a provider that hands out fresh objects yields a
    // new repository for each get().
    return soulContacts(module, contactsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulContactsFactory create(SoulCommunicationModule module,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new SoulCommunicationModule_SoulContactsFactory(module, contactsRepositoryProvider);
  }

  public static SoulContacts soulContacts(SoulCommunicationModule instance,
      ContactsRepository contactsRepository) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.soulContacts(contactsRepository));
  }
}
