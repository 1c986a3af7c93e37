package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.arch.redux.ReduxEvent
import com.solvovia.common.util.PhotoSource
import java.io.File

/**
 * Sealed, so every subtype is declared in this file and a `when` over ChatRoomAction can be
 * exhaustive without an else branch; adding a subtype makes such expressions fail to compile until
 * it is handled.
 */
sealed class ChatRoomAction : ReduxEvent {
    data class PhotoSelectedForSending(
        val file: File,
        val source: PhotoSource,
        val selfDestructive: Boolean,
    ) : ChatRoomAction()

    data class PureAlbumPhotoSelectedForSending(
        val albumName: String,
        val photoId: String,
        val source: PhotoSource,
        val selfDestructive: Boolean,
    ) : ChatRoomAction()

    data class LocationSelectedForSending(
        val latitude: Double,
        val longitude: Double,
    ) : ChatRoomAction()

    data class ResendMessageClick(val messageId: String) : ChatRoomAction()
    data class ReloadMessageClick(val messageId: String) : ChatRoomAction()
    data class ImageClick(val photoMessage: MessageListItem.User.Photo2) : ChatRoomAction()
    data class PhoneClick(val phone: String) : ChatRoomAction()
    data class UrlClick(val url: String) : ChatRoomAction()
    data class MessageLongClick(
        val topPosition: Int,
        val message: MessageListItem.User,
    ) : ChatRoomAction()

    data class ReplyMessageClick(val messageId: String?) : ChatRoomAction()
    data class MessageTextChanged(val text: String) : ChatRoomAction()
    /**
     * The callbacks take part in the generated equals and hashCode by reference, so two events
     * with the same nickname but different lambdas are never equal.
     */
    data class ChangeContactName(
        val nickname: String,
        val onSuccess: () -> Unit,
        val onError: (Throwable) -> Unit,
    ) :
        ChatRoomAction()

    /**
     * Payload-free events are singletons, so each is compared by identity.
     */
    object LoadNextMessagePageClick : ChatRoomAction()
    object LoadPreviousMessagePageClick : ChatRoomAction()
    object LocationClick : ChatRoomAction()
    object LocationInUrlClick : ChatRoomAction()
    object ContactClick : ChatRoomAction()
    object SuggestLocationClick : ChatRoomAction()
    object EditProfileClick : ChatRoomAction()
    object BlockClick : ChatRoomAction()
    object InterlocutorActionsClick : ChatRoomAction()
    object BackClick : ChatRoomAction()
    object LoadMoreTypingsClick : ChatRoomAction()
    object StartTyping : ChatRoomAction()
    object InAppMessageShown : ChatRoomAction()
    object HideInAppMessage : ChatRoomAction()
    object OpenProfileEditingClick : ChatRoomAction()
    object OpenPushSettingsClick : ChatRoomAction()
    object MovedToForeground : ChatRoomAction()
    object MovedToBackground : ChatRoomAction()
    object AddBalanceClick : ChatRoomAction()
}
