package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.arch.redux.ReduxEvent
import com.solvovia.common.util.PhotoSource
import java.io.File

/**
 * What the chat room screen dispatches to its view model. Sealed, so every subtype is declared in
 * this file and a `when` over ChatRoomAction can be exhaustive without an else branch; adding a
 * subtype makes such expressions fail to compile until it is handled.
 */
sealed class ChatRoomAction : ReduxEvent {
    // input panel
    data class InputChanged(val text: String) : ChatRoomAction()
    object SendClicked : ChatRoomAction()
    object AttachmentClicked : ChatRoomAction()
    object CancelReplyClick : ChatRoomAction()

    // attachments
    data class PhotoTaken(
        val file: File,
        val source: PhotoSource,
        val selfDestructive: Boolean,
    ) : ChatRoomAction()
    object CameraCancelled : ChatRoomAction()
    object LocationSelected : ChatRoomAction()

    // message list
    data class ImageClicked(val photoMessage: MessageListItem.User.Photo) : ChatRoomAction()
    data class WebLinkClicked(val url: String) : ChatRoomAction()
    data class ResendClicked(val messageId: String) : ChatRoomAction()
    data class ReloadClicked(val messageId: String) : ChatRoomAction()
    data class MessageLongClick(
        val topPosition: Int,
        val message: MessageListItem.User,
    ) : ChatRoomAction()
    /**
     * A null id scrolls to the message being replied to.
     */
    data class ReplyMessageClick(val messageId: String?) : ChatRoomAction()
    object MessagesInserted : ChatRoomAction()
    object ScrollCompleted : ChatRoomAction()

    // contact request
    object RequestClicked : ChatRoomAction()
    object ApproveRequest : ChatRoomAction()
    object DeclineRequest : ChatRoomAction()
    object CancelRequest : ChatRoomAction()

    // toolbar
    object ToolbarBack : ChatRoomAction()
    /**
     * The callbacks take part in the generated equals and hashCode by reference, so two events
     * with the same nickname but different lambdas are never equal.
     */
    data class ToolbarNicknameChanged(
        val nickname: String,
        val onSuccess: () -> Unit,
        val onError: (Throwable) -> Unit,
    ) : ChatRoomAction()
    object ToolbarBlock : ChatRoomAction()
    object ToolbarLeave : ChatRoomAction()
    object ToolbarReport : ChatRoomAction()

    // dialogs and overlays
    object BlockConfirmed : ChatRoomAction()
    object UnblockConfirmed : ChatRoomAction()
    object ReportSent : ChatRoomAction()
    object ReportSuccessDismissed : ChatRoomAction()
    object BlockSuccessDismissed : ChatRoomAction()
    object BackPressed : ChatRoomAction()
}
