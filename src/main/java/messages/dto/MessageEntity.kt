package messages.dto

import com.solvovia.sdk.users.domain.model.TakeDownState
import java.util.Date

/**
 * One row of the messages table. Only the common fields are required; each kind of message fills
 * its own columns and leaves the others null.
 */
data class MessageEntity(
    val id: String,
    val chatId: String,
    val date: Date,
    val senderId: String,
    val status: String,
    val text: String,
    /** Id of the message this one replies to. */
    val reply: String? = null,
    val photoId: String? = null,
    val albumName: String? = null,
    val photoFilePath: String? = null,
    val photoSource: String? = null,
    val audioId: String? = null,
    val audioFilePath: String? = null,
    val audioDuration: Int? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val pack: String? = null,
    val sticker: String? = null,
    val type: String? = null,
    val json: String? = null,
    val productType: Int? = null,
    val sku: String? = null,
    val baseSku: String? = null,
    val title: String? = null,
    val selfDestructed: Boolean = false,
    val caller: String? = null,
    val callee: String? = null,
    val duration: Int? = null,
    val callStatus: String? = null,
    val takeDownState: TakeDownState? = null,
    /** The user id of a take-down message. */
    val takeDownStatus: String? = null,
    /** The user who cleared the history, for a history-cleared message. */
    val userId: String? = null,
    val isDeleted: Boolean = false,
) {
    val replyToMessageId: String? get() = reply
}
