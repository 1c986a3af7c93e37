/*
 * Turns the message a chat message replies to into the preview item shown with it, or returns null
 * when there is no replied-to message. Text, text color and icon come from MessageDescriptions.
 * Only photo replies also carry a photo, which is looked up among the photos already loaded in the
 * room state.
 */
package chat.roomitems

import app.chat.adapter.MessageDescriptions
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomState
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageReplyItem
import com.solvovia.hole.screen.chats.chatRoom.presentation.PhotoReplyItem
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetPhotoParams

class ReplyMapper(
    private val resourceProvider: MessageDescriptions,
) {

    fun createReply(
        message: UserMessage?,
        state: ChatRoomState,
        isMy: Boolean,
    ): MessageReplyItem? {
        message ?: return null
        val photo = if (message is PhotoMessage) {
            // This is the same key RoomItemMapper builds for photo items, so both find the same
            // loaded photo. The URL stays null until that photo is in state.photos.
            val params = GetPhotoParams(message.senderId, message.albumName, message.photoId)
            val photo = state.photos?.get(params)
            PhotoReplyItem(
                photo = photo?.original?.url,
                selfDestructive = message.selfDestructed == true
            )
        } else {
            null
        }
        return MessageReplyItem(
            id = message.id,
            text = resourceProvider.describeUserMessage(message).orEmpty(),
            textColor = resourceProvider.getMessageResIdFor(message, isMy),
            iconRes = resourceProvider.getMessageResId(message),
            photo = photo
        )
    }
}
