package app.contacts

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

class RequestCache {

    private val entries = LinkedHashMap<String, ContactRequest?>()

    /**
     * Stores the request (null: the chat has none) and returns true when it differs from the
     * previous one, including when none was stored.
     */
    fun updateRequest(chatId: String, request: ContactRequest?): Boolean =
        synchronized(this) {
            val prev = entries[chatId]
            entries[chatId] = request
            prev != request
        }

    @Synchronized
    fun getRequest(chatId: String): ContactRequest? = entries[chatId]

    @Synchronized
    fun hasRequest(chatId: String): Boolean = entries.containsKey(chatId)

}
