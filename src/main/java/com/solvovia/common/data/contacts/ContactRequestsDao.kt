package com.solvovia.common.data.contacts

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import kotlinx.coroutines.flow.Flow

/**
 * Provided as a singleton by ContactsDataModule, backed by ContactRequestsLocalRestDao.
 */
interface ContactRequestsDao {

    suspend fun sendContactRequest(id: String)

    fun observeRequests(userId: String, isIncoming: Boolean): Flow<ContactRequest>

    suspend fun acceptContactRequest(id: String)

    suspend fun declineContactRequest(id: String)

    suspend fun hideContactRequest(id: String)

    suspend fun saveContactRequest(request: ContactRequest)

}
