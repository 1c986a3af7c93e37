package app.contacts

import com.solvovia.common.util.rx.shareSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.SoulContacts
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

import io.reactivex.Single

class ContactRequestRepository(sdk: SoulSdk) {

    private val contacts: SoulContacts = sdk.communication.contacts
    private var cachedActiveRequest: Single<Optional<ContactRequest>>? = null

    /**
     * While a cached Single is set it is reused whatever chatId is passed, so callers share one
     * SDK call.
     */
    fun loadChatActiveRequest(chatId: String): Single<Optional<ContactRequest>> {
        val result = (cachedActiveRequest ?: contacts.getChatActiveRequest(chatId))
            .doFinally { clearCachedRequest() }
            .shareSingle()
        cachedActiveRequest = result
        return result
    }

    /**
     * Resetting to null makes the next load ask the SDK again instead of reusing the old Single.
     */
    private fun clearCachedRequest() {
        cachedActiveRequest = null
    }

    fun approve(requestId: String): Single<ContactRequest> =
        contacts.approveRequest(requestId)

    fun cancel(requestId: String): Single<ContactRequest> =
        contacts.cancelRequest(requestId)

    fun decline(requestId: String): Single<ContactRequest> =
        contacts.declineRequest(requestId)

    fun create(userId: String): Single<ContactRequest> =
        contacts.createRequest(userId)

}
