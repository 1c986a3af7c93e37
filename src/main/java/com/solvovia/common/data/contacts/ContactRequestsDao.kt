/*
 * Declares contact-request operations: sending one to a user, observing a chat's active request as
 * a flow, approving, declining or cancelling by request id, and overwriting a cached copy.
 */
package com.solvovia.common.data.contacts

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import kotlinx.coroutines.flow.Flow

interface ContactRequestsDao {

    suspend fun sendRequest(userId: String)

    /**
     * The chat's active request, null while it has none.
     */
    fun observeRequest(chatId: String, refresh: Boolean): Flow<ContactRequest?>

    suspend fun approveRequest(requestId: String)

    suspend fun declineRequest(requestId: String)

    suspend fun cancelRequest(requestId: String)

    suspend fun updateCachedRequest(request: ContactRequest)

}
