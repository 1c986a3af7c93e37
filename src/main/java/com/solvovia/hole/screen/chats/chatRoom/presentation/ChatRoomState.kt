/*
 * Holds the full immutable state of a chat room screen, which the reducer updates only through
 * copy. Nullable fields stay null until their data arrives. The chat and the current user together
 * decide readiness. EMPTY is the starting point: it is loading, has no data, an empty input and
 * kilometers as the distance unit.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import app.user.CurrentUser2
import chat.model.DirectChat
import com.solvovia.common.arch.redux.ReduxState
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo

/**
 * Fields with no reducer case, such as areCallsEnabled or isCallPromoAvailable, keep whatever
 * value the state was created or copied with.
 */
data class ChatRoomState(
    val isLoading: Boolean,
    val connectionState: ConnectionState?,
    val areCallsEnabled: Boolean,
    val photos: Map<GetPhotoParams, Photo>?,
    val directChat: DirectChat?,
    val currentUser: CurrentUser2?,
    val contactRequest: ContactRequest?,
    val input: String,
    val replyMessage: UserMessage?,
    val isExpired: Boolean,
    val isJustEnd: Boolean,
    val isRequestActionInProgress: Boolean,
    val hasUnreadInOtherChats: Boolean,
    val privateAlbumPhotoPreviewShown: Boolean,
    val isCallPromoAvailable: Boolean,
    val distanceUnits: DistanceUnits,
    val waitingForImagePickerResult: Boolean,
    val specialEventStyling: Boolean,
    val isChatSavingEnabled: Boolean,
) : ReduxState {

    /**
     * Derived from the data, not stored, so it cannot drift from the chat and user fields; the
     * reducer reads it to decide when loading stops.
     */
    val isReady: Boolean get() = directChat != null && currentUser != null

    companion object {
        /**
         * Begins with isLoading true, so the screen shows loading until both the chat and the
         * current user have been reduced in.
         */
        val EMPTY = ChatRoomState(
            isLoading = true,
            connectionState = null,
            areCallsEnabled = false,
            photos = null,
            directChat = null,
            currentUser = null,
            contactRequest = null,
            input = "",
            replyMessage = null,
            isExpired = false,
            isJustEnd = false,
            isRequestActionInProgress = false,
            hasUnreadInOtherChats = false,
            privateAlbumPhotoPreviewShown = false,
            isCallPromoAvailable = false,
            distanceUnits = DistanceUnits.KILOMETERS,
            waitingForImagePickerResult = false,
            specialEventStyling = false,
            isChatSavingEnabled = false
        )
    }
}
