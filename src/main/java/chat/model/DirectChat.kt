/*
 * Decides whether a direct chat can be written to, is taken down or unavailable, and classifies
 * chats by label, flags and creator.
 */
package chat.model

import app.user.CurrentUser2
import com.solvovia.sdk.communication.chats.domain.model.Chat

fun DirectChat.isWritable(hasStoredMessages: Boolean? = null): Boolean {
    // A non-null argument overrides the chat's own stored-message check.
    val hasStoredMessages = hasStoredMessages ?: this.hasStoredMessages
    val voxUserId = participantInfo.voxUserId
    // All three must hold; for example, a blank voxUserId blocks writing even in a chat that has
    // stored messages.
    return createdBySystem.not() && hasStoredMessages && voxUserId.isNullOrBlank().not()
}

/**
 * True if either the other participant or the current user has a take-down state.
 */
fun DirectChat.hasTakeDown(currentUser: CurrentUser2): Boolean {
    val userTakenDown = participantInfo.takeDownState != null
    val meTakenDown = currentUser.takeDownState != null
    return userTakenDown || meTakenDown
}

val Chat.isRandomChat: Boolean
    get() = label == "random_chat"

/**
 * Flags must equal exactly 1; any other flag value needs the label to match.
 */
val Chat.isInstantChat: Boolean
    get() = flags == 1 || label == "instant_chat"

val Chat.isSystemChat: Boolean
    get() = creator == "0"

/**
 * Unlike hasTakeDown, the participant's take-down state is ignored, and a null user only triggers
 * the system-chat check.
 */
fun DirectChat.isUnavailableFor(currentUser: CurrentUser2?): Boolean {
    return createdBySystem || currentUser?.takeDownState != null
}
