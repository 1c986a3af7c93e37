/*
 * Supplies ContactsRemoteSource by resolving SoulSdk on each get() and passing it to
 * ContactsDataModule.provideContactRemoteSource; the static provideContactsRequests holds that
 * call and the null check so it works without a factory instance. No instance is cached here.
 */
package com.solvovia.common.data.contacts;

import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsRequestsFactory implements Factory<ContactsRemoteSource> {
  private final ContactsDataModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ContactsRequestsFactory(ContactsDataModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ContactsRemoteSource get() {
    return provideContactsRequests(module, sdkProvider.get());
  }

  public static ContactsRequestsFactory create(ContactsDataModule module,
      Provider<SoulSdk> sdkProvider) {
    return new ContactsRequestsFactory(module, sdkProvider);
  }

  public static ContactsRemoteSource provideContactsRequests(ContactsDataModule instance,
      SoulSdk sdkUI) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactRemoteSource(sdkUI));
  }
}
