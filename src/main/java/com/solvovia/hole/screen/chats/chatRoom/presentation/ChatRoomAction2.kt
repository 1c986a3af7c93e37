package com.solvovia.hole.screen.chats.chatRoom.presentation

import chat.model.DirectChat
import app.audio.AudioWrapper
import app.user.CurrentUser2
import com.solvovia.common.arch.redux.ReduxAction
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo

/**
 * Sealed, so a `when` over actions with no else branch must name every action, and adding an
 * action breaks such a `when` until it handles the new case.
 */
sealed class ChatRoomAction2 : ReduxAction {
    object Initialized : ChatRoomAction2()

    data class Chat(val chat: DirectChat) : ChatRoomAction2()
    /**
     * The request is nullable, so handlers must treat null as a valid update rather than skip it.
     */
    data class ActualContactRequest(val request: ContactRequest?) : ChatRoomAction2()
    data class CurrentUserChanged(val currentUser: CurrentUser2) : ChatRoomAction2()
    data class UnreadInOtherChatsChanged(val hasUnread: Boolean) : ChatRoomAction2()
    data class PhotoDownloaded(val params: GetPhotoParams, val photo: Photo) :
        ChatRoomAction2()

    data class AudioDownloaded(val audioWrapper: AudioWrapper) : ChatRoomAction2()
    /**
     * Only the id is carried, so a failure can be matched to its audio by id alone.
     */
    data class AudioDownloadFailed(val audioId: String) : ChatRoomAction2()

    data class InputChanged(val text: String) : ChatRoomAction2()
    /**
     * Null is an allowed message here, so handlers must accept it.
     */
    data class ReplyChanged(val message: UserMessage?) : ChatRoomAction2()

    data class ConnectionStateChanged(val connectionState: ConnectionState) : ChatRoomAction2()

    object Started : ChatRoomAction2()
    object Stopped : ChatRoomAction2()
    object Cleared : ChatRoomAction2()
    object Refreshed : ChatRoomAction2()
    object Dismissed : ChatRoomAction2()
    object Closed : ChatRoomAction2()

    data class DistanceUnitsChanged(val distanceUnits: DistanceUnits) : ChatRoomAction2()
    data class WaitingForImagePickerResultChange(val isWaiting: Boolean) : ChatRoomAction2()

    data class SavingChatEnabledChange(val savingEnabled: Boolean) : ChatRoomAction2()
}
