package chat

import java.util.Date

/**
 * Equality covers every field, so a change in lastSeen or online status makes instances unequal.
 */
data class ParticipantDto(
    private val chatId: String,
    private val userId: String,
    private val status: String,
    private val open: Boolean,
    private val contactName: String?,
    private val isOnline: Boolean?,
    private val lastSeen: Date?,
) {
    fun getChatId(): String {
        return chatId
    }

    fun getContactName(): String? {
        return contactName
    }

    fun getLastSeen(): Date? {
        return lastSeen
    }

    fun getOpen(): Boolean {
        return open
    }

    fun getStatus(): String {
        return status
    }

    fun getUserId(): String {
        return userId
    }

    /**
     * Backed by isOnline; null is a third state besides true and false.
     */
    fun getOnline(): Boolean? {
        return isOnline
    }
}
