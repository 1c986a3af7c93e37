/*
 * Supplies ContactsApi by passing a provider-resolved Retrofit to RestApiModule.contactsApi.
 * Callers obtain the factory through create, and the static contactsApi serves callers that
 * already hold a Retrofit.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.contacts.data.rest.ContactsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_ContactsApiFactory implements Factory<ContactsApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_ContactsApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ContactsApi get() {
        return contactsApi(this.module, this.retrofitProvider.get());
    }

    public static ContactsApi contactsApi(RestApiModule instance, Retrofit retrofit) {
        // The module's result must be non-null; otherwise checkNotNullFromProvides throws a
        // NullPointerException before any consumer sees it.
        return Preconditions.checkNotNullFromProvides(instance.contactsApi(retrofit));
    }

    public static RestApiModule_ContactsApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_ContactsApiFactory(module, retrofitProvider);
    }
}
