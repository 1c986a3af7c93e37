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
sealed class ChatRoomChange : ReduxAction {
    /**
     * The timer tick: the expiry flags are read again from the chat.
     */
    object Initialized : ChatRoomChange()

    data class ChatOpened(val chat: DirectChat) : ChatRoomChange()
    /**
     * The request is nullable, so handlers must treat null as a valid update rather than skip it.
     */
    data class ContactRequestChanged(val contactRequest: ContactRequest?) : ChatRoomChange()
    data class CurrentUserChanged(val currentUser: CurrentUser2) : ChatRoomChange()
    data class UnreadInOtherChatsChanged(val hasUnread: Boolean) : ChatRoomChange()
    data class PhotoDownloaded(val params: GetPhotoParams, val photo: Photo) :
        ChatRoomChange()

    data class AudioDownloaded(val audioWrapper: AudioWrapper) : ChatRoomChange()
    /**
     * Only the id is carried, so a failure can be matched to its audio by id alone.
     */
    data class AudioDownloadFailed(val audioId: String) : ChatRoomChange()

    data class InputChanged(val text: String) : ChatRoomChange()
    /**
     * Null is an allowed message here, so handlers must accept it.
     */
    data class ReplyChanged(val message: UserMessage?) : ChatRoomChange()

    data class ConnectionStateChanged(val connectionState: ConnectionState) : ChatRoomChange()

    /**
     * A contact request action runs (Started) and ends: Stopped on failure, Closed after sending
     * (the request arrives with the next update), Cleared after approving, Refreshed after
     * cancelling, Dismissed after declining.
     */
    object Started : ChatRoomChange()
    object Stopped : ChatRoomChange()
    object Cleared : ChatRoomChange()
    object Refreshed : ChatRoomChange()
    object Dismissed : ChatRoomChange()
    object Closed : ChatRoomChange()

    data class DistanceUnitsChanged(val distanceUnits: DistanceUnits) : ChatRoomChange()
    data class WaitingForImagePickerResultChanged(val isWaiting: Boolean) : ChatRoomChange()

    data class SavingChatEnabledChanged(val savingEnabled: Boolean) : ChatRoomChange()
}
