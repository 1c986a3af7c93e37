/*
 * Supplies ContactRequestsDao straight from the SDK: each get() resolves SoulSdk and passes it to
 * ContactsDataModule.provideContactRequestsDao, with no cached result. It needs only the SDK, not
 * the remote source built by ContactsRequestsFactory.
 */
package com.solvovia.common.data.contacts;

import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsSourceFactory implements Factory<ContactRequestsDao> {
  private final ContactsDataModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ContactsSourceFactory(ContactsDataModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ContactRequestsDao get() {
    return provideContactsSource(module, sdkProvider.get());
  }

  public static ContactsSourceFactory create(ContactsDataModule module,
      Provider<SoulSdk> sdkProvider) {
    return new ContactsSourceFactory(module, sdkProvider);
  }

  public static ContactRequestsDao provideContactsSource(ContactsDataModule instance,
      SoulSdk sdkUI) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContactRequestsDao(sdkUI));
  }
}
