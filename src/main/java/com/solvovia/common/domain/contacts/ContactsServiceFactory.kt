/*
 * Dagger module binding ContactsService to SoulContactsService built from the injected data
 * sources; being unscoped, it builds a new instance for each injection.
 */
package com.solvovia.common.domain.contacts

import app.di.domain.ChatsDao
import com.solvovia.common.data.contacts.ContactRequestsDao
import com.solvovia.common.data.contacts.ContactsRemoteSource
import dagger.Module
import dagger.Provides

@Module
class ContactsServiceFactory {

    @Provides
    fun create(
        requestsDao: ContactRequestsDao,
        contactsDao: ContactsRemoteSource,
        chatsDao: ChatsDao
    ): ContactsService =
        SoulContactsService(requestsDao, contactsDao, chatsDao)

}
