/*
 * Forwards contact and contact-request operations to ContactsRepository, each wrapped in defer so
 * the repository runs only when subscribed and again per subscription. Request operations emit the
 * resulting ContactRequest, while changeContactName and deleteContact return Completable and
 * signal only completion or error. An exception thrown while building a repository stream is
 * delivered as onError instead of escaping the call.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Only code in this module can construct it, through the internal constructor.
 */
class SoulContacts internal constructor(private val contactsRepository: ContactsRepository) {

    fun getContacts(): Single<List<Contact>> = Single.defer {
        contactsRepository.getContacts()
    }

    /**
     * Emits an Optional rather than a bare ContactRequest, so callers must check whether a value
     * is present.
     */
    fun getChatActiveRequest(chatId: String): Single<Optional<ContactRequest>> = Single.defer {
        contactsRepository.getChatActiveRequest(chatId)
    }

    fun getRequest(requestId: String): Single<ContactRequest> = Single.defer {
        contactsRepository.getRequest(requestId)
    }

    fun createRequest(userId: String): Single<ContactRequest> = Single.defer {
        contactsRepository.createRequest(userId)
    }

    fun cancelRequest(requestId: String): Single<ContactRequest> = Single.defer {
        contactsRepository.cancelRequest(requestId)
    }

    fun approveRequest(requestId: String): Single<ContactRequest> = Single.defer {
        contactsRepository.approveRequest(requestId)
    }

    fun declineRequest(requestId: String): Single<ContactRequest> = Single.defer {
        contactsRepository.declineRequest(requestId)
    }

    fun changeContactName(userId: String, nickname: String): Completable = Completable.defer {
        contactsRepository.changeContactName(userId, nickname)
    }

    fun deleteContact(userId: String): Completable = Completable.defer {
        contactsRepository.deleteContact(userId)
    }
}
