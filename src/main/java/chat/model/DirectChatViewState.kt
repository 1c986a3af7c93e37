/*
 * Builds the view state of a direct chat from a Chat, its participant and its last message. Most
 * fields are computed once at construction from that snapshot. The getters secondsUntilExpiry,
 * isExpired, hasStoredMessages and isOpenToMe are recomputed on each access, and the expiry ones
 * use server time.
 */
package chat.model

import com.solvovia.common.data.messages.dao.isAvailable
import com.solvovia.common.domain.chats.model.ChatLabel
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.Participant
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import users.model.User2
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

data class DirectChat(
    val chat: Chat,
    val avatar: String,
    val participantInfo: User2,
    val lastMessage: UserMessage?,
    val draft: String?,
    val typingType: TypingType?,
) {
    /**
     * The first participant is taken as the contact; with no participants this is null.
     */
    private val contactParticipant: Participant? = chat.participants.firstOrNull()

    /**
     * Also true when there is no contact participant.
     */
    val participantInactive: Boolean =
        contactParticipant?.status != "active"

    /**
     * False when there is no last message; otherwise true only for an incoming message not marked
     * READ.
     */
    val unreadIncoming: Boolean =
        (lastMessage?.messageInfo?.isIncoming ?: false) && lastMessage?.status != MessageStatus.READ

    val instantChat: Boolean = chat.isInstantChat
    val randomChat: Boolean = chat.isRandomChat
    val createdBySystem: Boolean = chat.isSystemChat

    val chatLabel: ChatLabel? = when (chat.label) {
        "random_chat" -> ChatLabel.RandomChat
        "instant_chat" -> ChatLabel.InstantChat
        "gift" -> ChatLabel.Gift
        "team" -> ChatLabel.Team
        else -> null
    }

    /**
     * An expiry time at epoch zero marks a chat that never expires.
     */
    val noExpiry: Boolean = chat.expiresTime.time == 0L
    /**
     * A contact name counts only for chats that do not expire.
     */
    val hasNamedContact: Boolean = noExpiry && contactParticipant?.contactName != null
    val creatorIsParticipant = chat.creator == contactParticipant?.userId
    val contactName: String = contactParticipant?.contactName.orEmpty()
    val online: Boolean? = contactParticipant?.isOnline
    val lastSeen: Date? = contactParticipant?.lastSeen
    /**
     * Uses the last message date only if it is strictly after updatedTime; equal dates give
     * updatedTime.
     */
    val lastActivity: Date = lastMessage?.date?.takeIf { it.after(chat.updatedTime) } ?: chat.updatedTime

    /**
     * -1 means no expiry. For example, with expiry at 10000 ms and server time at 4500 ms, this
     * gives 5, because 5500 ms is truncated to whole seconds.
     */
    val secondsUntilExpiry: Long get() {
        if (noExpiry) return -1

        val freezeTimeValidated = chat.freezeTimeValidated
        // A frozen chat counts from the freeze time, so its remaining time does not shrink.
        val diff = if (freezeTimeValidated != null) {
            chat.expiresTime.time - freezeTimeValidated.time
        } else {
            chat.expiresTime.time - SoulDateProvider.serverMillis()
        }
        // Clamps past expiry to 0 rather than returning a negative count.
        return max(TimeUnit.MILLISECONDS.toSeconds(diff), 0)
    }

    /**
     * A frozen chat is never expired, even when secondsUntilExpiry is 0; an expiry equal to the
     * server time counts as expired.
     */
    fun isExpired(): Boolean = !noExpiry &&
                chat.freezeTimeValidated == null &&
                chat.expiresTime.after(SoulDateProvider.serverDate()).not()

    val hasStoredMessages: Boolean get() = chat.isAvailable()

    /**
     * Needs both my open flag and the first participant's open flag; no participant gives false.
     */
    val isOpenToMe: Boolean get() = chat.myOpen && chat.participants.firstOrNull()?.open == true
}
