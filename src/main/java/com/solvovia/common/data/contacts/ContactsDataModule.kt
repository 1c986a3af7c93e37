package com.solvovia.common.data.contacts

import com.solvovia.sdk.SoulSdk
import app.contacts.ContactRequestRepository
import app.contacts.RequestCache
import contacts.ContactsManager
import javax.inject.Singleton

class ContactsDataModule {

    @Singleton
    fun provideContactRequestsDao(sdk: SoulSdk): ContactRequestsDao {
        // Each DAO built here gets its own new RequestCache, so the cache lives with it.
        return ContactRequestsLocalRestDao(ContactRequestRepository(sdk), RequestCache())
    }

    @Singleton
    fun provideContactRemoteSource(sdk: SoulSdk): ContactsRemoteSource {
        return CoroutineContactsRemoteSource(ContactsManager(sdk))
    }
}
