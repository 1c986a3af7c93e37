/*
 * Dagger module that builds the contact data layer from the shared SDK, with one singleton each
 * for the request DAO and the remote source.
 */
package com.solvovia.common.data.contacts

import com.solvovia.sdk.SoulSdk
import app.contacts.ContactRequestRepository
import app.contacts.RequestCache
import contacts.ContactsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContactsDataModule {

    @Provides
    @Singleton
    fun provideContactRequestsDao(sdk: SoulSdk): ContactRequestsDao {
        // Because this provider is a singleton, the one RequestCache created here is shared by
        // every injection site.
        return ContactRequestsLocalRestDao(ContactRequestRepository(sdk), RequestCache())
    }

    @Provides
    @Singleton
    fun provideContactRemoteSource(sdk: SoulSdk): ContactsRemoteSource {
        return CoroutineContactsRemoteSource(ContactsManager(sdk))
    }
}
