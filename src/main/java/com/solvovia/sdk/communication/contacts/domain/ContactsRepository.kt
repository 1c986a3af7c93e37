/*
 * Contract for contacts operations expressed as RxJava types: each lookup or request action emits
 * one value through Single, while deleteContact and changeContactName only signal completion or
 * error through Completable. Only getChatActiveRequest wraps its result in Optional.
 */
package com.solvovia.sdk.communication.contacts.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import io.reactivex.Completable
import io.reactivex.Single

interface ContactsRepository {
    fun getContacts(): Single<List<Contact>>
    fun getChatActiveRequest(userId: String): Single<Optional<ContactRequest>>
    fun getRequest(requestId: String): Single<ContactRequest>
    fun createRequest(userId: String): Single<ContactRequest>
    fun approveRequest(requestId: String): Single<ContactRequest>
    fun declineRequest(requestId: String): Single<ContactRequest>
    fun cancelRequest(requestId: String): Single<ContactRequest>
    fun deleteContact(userId: String): Completable
    fun changeContactName(userId: String, nickname: String): Completable
}
