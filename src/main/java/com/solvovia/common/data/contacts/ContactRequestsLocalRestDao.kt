package com.solvovia.common.data.contacts

import app.contacts.ContactRequestRepository
import app.contacts.RequestCache
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ContactRequestsLocalRestDao(
    private val remoteSource: ContactRequestRepository,
    private val localSource: RequestCache,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) : ContactRequestsDao {

    // Notifies subscribers that the local cache has changed
    private val updateChannel = BroadcastChannel<Unit>(Channel.CONFLATED)

    override suspend fun cancelRequest(chatId: String) {
        val request = remoteSource.cancel(chatId).await()
        updateCachedRequest(request)
    }

    override fun observeRequest(chatId: String, refresh: Boolean): Flow<ContactRequest?> {
        return flow {
            val cachedRequest = localSource.getRequest(chatId)
            emit(cachedRequest)

            // The cached value was already emitted above, so a refresh here only adds a newer
            // value.
            if (localSource.hasRequest(chatId).not() || refresh) {
                refreshRequests(chatId)
            }

            // Every cache change, for any chat, re-reads this chat. distinctUntilChanged drops the
            // unchanged results, and the flow stays open until the collector cancels.
            updateChannel.consumeEach {
                val request = localSource.getRequest(chatId)
                emit(request)
            }
        }.distinctUntilChanged().flowOn(dispatchers.ioDispatcher)
    }

    override suspend fun declineRequest(chatId: String) {
        val request = remoteSource.decline(chatId).await()
        updateCachedRequest(request)
    }

    override suspend fun sendRequest(chatId: String) {
        val localRequest = remoteSource.create(chatId).await()
        // This stores the created request directly, skipping the timestamp and status checks.
        putToCache(localRequest.chatId, localRequest)
    }

    override suspend fun approveRequest(chatId: String) {
        val request = remoteSource.approve(chatId).await()
        updateCachedRequest(request)
    }

    override suspend fun updateCachedRequest(request: ContactRequest) {
        val chatId = request.chatId
        val cachedRequest = withContext(dispatchers.ioDispatcher) { localSource.getRequest(chatId) }
        val requestTime = request.dateCreated.time
        val oldDataTime = cachedRequest?.dateCreated?.time ?: 0L
        // A missing cache entry counts as time 0, so any request replaces it. A differing request
        // with the same timestamp also wins, so a status change with an unchanged creation date
        // still applies.
        if (cachedRequest != request && requestTime >= oldDataTime) {
            // Only SENT requests stay cached. Any other status clears the chat's entry, and
            // observers then get null.
            if (request.status == RequestStatus.SENT) {
                putToCache(chatId, request)
            } else {
                putToCache(chatId, null)
            }
        }
    }

    private suspend fun refreshRequests(chatId: String) {
        val remoteRequest = remoteSource.loadChatActiveRequest(chatId).await().value
        putToCache(chatId, remoteRequest)
    }

    private suspend fun putToCache(chatId: String, request: ContactRequest?) {
        withContext(dispatchers.ioDispatcher) {
            val result = localSource.updateRequest(chatId, request)
            // Observers are signalled only when the cache reports an actual change.
            if (result) {
                updateChannel.send(Unit)
            }
        }
    }
}
