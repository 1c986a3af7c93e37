/*
 * Implements the contacts repository on top of ContactsApi. Each method calls one endpoint with a
 * version read from SoulConfig, passes the Single through ResponseHandler.handle, and then either
 * converts the raw body into domain models or, for write-only calls, drops it. Two version
 * settings are used: contacts.contacts for listing contacts and for creating and reading requests,
 * and contacts.contact for renaming, deleting and resolving requests, so changing one setting does
 * not move the other.
 */
package com.solvovia.sdk.communication.contacts.data.rest

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.contacts.data.rest.model.request.ContactNameBody
import com.solvovia.sdk.communication.contacts.data.rest.model.request.UserIdBody
import com.solvovia.sdk.communication.contacts.data.rest.model.toContact
import com.solvovia.sdk.communication.contacts.data.rest.model.toContactRequest
import com.solvovia.sdk.communication.contacts.domain.ContactsRepository
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import io.reactivex.Completable
import io.reactivex.Single

internal class ContactsRestRepository(
    private val soulConfig: SoulConfig,
    private val contactsApi: ContactsApi,
    private val responseHandler: ResponseHandler
) : ContactsRepository {

    /**
     * Maps every raw contact in the body in order, and an empty list stays empty.
     */
    override fun getContacts(): Single<List<Contact>> =
        responseHandler.handle(contactsApi.getContacts(soulConfig.api.contacts.contacts.version))
            .map { it.contacts.map { contact -> contact.toContact() } }

    /**
     * The nickname is wrapped in ContactNameBody, and ignoreElement discards the body, completing
     * when the handled call succeeds and passing any error through.
     */
    override fun changeContactName(userId: String, nickname: String): Completable =
        responseHandler.handle(contactsApi.changeContactName(userId, ContactNameBody(nickname), soulConfig.api.contacts.contact.version))
            .ignoreElement()

    override fun deleteContact(userId: String): Completable =
        responseHandler.handle(contactsApi.deleteContact(userId, soulConfig.api.contacts.contact.version))
            .ignoreElement()

    override fun createRequest(userId: String): Single<ContactRequest> =
        responseHandler.handle(contactsApi.createRequest(UserIdBody(userId), soulConfig.api.contacts.contacts.version))
            .map { it.request.toContactRequest() }

    /**
     * The body's request may be null, in which case mapping is skipped and Optional.of receives
     * null; otherwise it receives the mapped request.
     */
    override fun getChatActiveRequest(chatId: String): Single<Optional<ContactRequest>> =
        responseHandler.handle(contactsApi.getChatActiveRequest(chatId, soulConfig.api.contacts.contacts.version))
            .flatMap { requestResponse ->
                Single.just(Optional.of(requestResponse.request?.toContactRequest()))
            }

    override fun getRequest(requestId: String): Single<ContactRequest> =
        responseHandler.handle(contactsApi.getRequest(requestId, soulConfig.api.contacts.contacts.version))
            .map { it.request.toContactRequest() }

    /**
     * Approve, decline and cancel each map the returned request, including its status string, into
     * the domain model.
     */
    override fun approveRequest(requestId: String): Single<ContactRequest> =
        responseHandler.handle(contactsApi.approveRequest(requestId, soulConfig.api.contacts.contact.version))
            .map { it.request.toContactRequest() }

    override fun declineRequest(requestId: String): Single<ContactRequest> =
        responseHandler.handle(contactsApi.declineRequest(requestId, soulConfig.api.contacts.contact.version))
            .map { it.request.toContactRequest() }

    override fun cancelRequest(requestId: String): Single<ContactRequest> =
        responseHandler.handle(contactsApi.cancelRequest(requestId, soulConfig.api.contacts.contact.version))
            .map { it.request.toContactRequest() }
}
