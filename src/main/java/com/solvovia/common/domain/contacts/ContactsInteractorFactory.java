/*
 * Builds a ContactsService through the supplied ContactsServiceFactory module. get takes one
 * ContactRequestsDao, one ContactsRemoteSource and one ChatsDao from its providers and hands them
 * to the static provideContactsInteractor, which calls module.create and rejects a null result.
 * The static create method only wraps the constructor, so both routes end in the same four fields.
 */
package com.solvovia.common.domain.contacts;

import javax.inject.Provider;

import app.di.domain.ChatsDao;
import com.solvovia.common.data.contacts.ContactRequestsDao;
import com.solvovia.common.data.contacts.ContactsRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsInteractorFactory implements Factory<ContactsService> {
  private final ContactsServiceFactory module;

  private final Provider<ContactRequestsDao> repository;

  private final Provider<ContactsRemoteSource> storage;

  private final Provider<ChatsDao> dependency;

  public ContactsInteractorFactory(ContactsServiceFactory module,
      Provider<ContactRequestsDao> repository, Provider<ContactsRemoteSource> storage,
      Provider<ChatsDao> dependency) {
    this.module = module;
    this.repository = repository;
    this.storage = storage;
    this.dependency = dependency;
  }

  @Override
  public ContactsService get() {
    // Each call asks all three providers again and calls module.create anew, so whether instances
    // are shared follows the providers' scopes.
    return provideContactsInteractor(module, repository.get(), storage.get(), dependency.get());
  }

  public static ContactsService provideContactsInteractor(ContactsServiceFactory module,
      ContactRequestsDao repository, ContactsRemoteSource storage, ChatsDao dependency) {
    // The created service is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(module.create(repository, storage, dependency));
  }

  public static ContactsInteractorFactory create(ContactsServiceFactory module,
      Provider<ContactRequestsDao> repository, Provider<ContactsRemoteSource> storage,
      Provider<ChatsDao> dependency) {
    return new ContactsInteractorFactory(module, repository, storage, dependency);
  }
}
