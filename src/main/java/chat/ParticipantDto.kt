/*
 * Describes one user's membership in a chat; the name, online state and last-seen time may be
 * null.
 */
package chat

import java.util.Date

data class ParticipantDto(
    val chatId: String,
    val userId: String,
    val status: String,
    val open: Boolean,
    val contactName: String?,
    val isOnline: Boolean?,
    val lastSeen: Date?,
) {
    /**
     * Returns isOnline unchanged, including null.
     */
    fun getOnline(): Boolean? {
        return isOnline
    }
}
