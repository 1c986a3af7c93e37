/*
 * Supplies a ContactsRepository by handing config, the contacts API and a response handler to
 * SoulCommunicationModule.contactsRepository. get() takes one value from each of its three
 * providers, in that order. It passes them to the static contactsRepository helper, which throws
 * if the module yields null. Unlike the chats repository factory, this factory takes no auth
 * storage.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_ContactsRepositoryFactory implements Factory<ContactsRepository> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<ContactsApi> contactsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_ContactsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<ContactsApi> contactsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.contactsApiProvider = contactsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ContactsRepository get() {
    // Nothing is cached between calls: every get() queries all three providers and calls the
    // module method again.
    return contactsRepository(module, soulConfigProvider.get(), contactsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_ContactsRepositoryFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<ContactsApi> contactsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulCommunicationModule_ContactsRepositoryFactory(module, soulConfigProvider, contactsApiProvider, responseHandlerProvider);
  }

  public static ContactsRepository contactsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, ContactsApi api, ResponseHandler responseHandler) {
    // A null from the module method is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.contactsRepository(soulConfig, api, responseHandler));
  }
}
