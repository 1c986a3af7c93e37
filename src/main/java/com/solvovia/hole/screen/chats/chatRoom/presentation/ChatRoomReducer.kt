package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.arch.redux.Reducer
import com.solvovia.sdk.common.data.SoulDateProvider
import java.util.Date

/**
 * Pure reducer: every branch returns either the given state or a copy of it, so the input state is
 * never modified.
 */
class ChatRoomReducer : Reducer<ChatRoomState, ChatRoomAction2> {

    override fun reduce(state: ChatRoomState, change: ChatRoomAction2): ChatRoomState {
        return when (change) {
            // Re-derives the expiry flags from the current chat. It returns the same instance when
            // nothing changed and leaves the state as is when no chat is loaded yet.
            ChatRoomAction2.Initialized -> {
                state.directChat?.let {
                    val isExpired = it.isExpired
                    val isJustEnd = it.chat.endTime.isWithinOneHour()
                    if (state.isExpired != isExpired || state.isJustEnd != isJustEnd) {
                        state.copy(isExpired = isExpired, isJustEnd = isJustEnd)
                    } else {
                        state
                    }
                } ?: state
            }

            is ChatRoomAction2.ChatOpened -> {
                // isLoading is cleared only here and on CurrentUserChanged, once both the chat and
                // the user are present.
                state.copy(
                    directChat = change.chat,
                    isExpired = change.chat.isExpired,
                    isJustEnd = change.chat.chat.endTime.isWithinOneHour()
                ).resetIfReady()
            }

            is ChatRoomAction2.ContactRequestChanged -> state.copy(
                actualContactRequest = change.contactRequest
            )

            is ChatRoomAction2.CurrentUserChanged -> state.copy(
                currentUser = change.currentUser
            ).resetIfReady()

            is ChatRoomAction2.UnreadInOtherChatsChanged -> state.copy(
                hasUnreadInOtherChats = change.isUnread
            )

            is ChatRoomAction2.PhotoDownloaded -> {
                // Copies the map so the previous state's map stays untouched. A null map counts as
                // empty, and the same params overwrite the earlier photo.
                val map = state.photos.orEmpty().toMutableMap()
                map[change.params] = change.photo
                state.copy(photos = map)
            }

            is ChatRoomAction2.InputChanged -> state.copy(
                input = change.text
            )
            is ChatRoomAction2.ReplyChanged -> state.copy(
                replyMessage = change.message
            )
            is ChatRoomAction2.ConnectionStateChanged -> state.copy(
                connectionState = change.connectionState
            )
            ChatRoomAction2.Started -> state.copy(
                requestActionInProgress = true
            )
            is ChatRoomAction2.Stopped -> state.copy(
                requestActionInProgress = false
            )
            // These drop the pending contact request; Closed below only ends the in-progress flag
            // and keeps the request.
            ChatRoomAction2.Cleared,
            ChatRoomAction2.Refreshed,
            ChatRoomAction2.Dismissed,
            -> state.copy(
                actualContactRequest = null,
                requestActionInProgress = false
            )
            ChatRoomAction2.Closed -> state.copy(
                requestActionInProgress = false,
            )
            is ChatRoomAction2.DistanceUnitsChanged -> state.copy(
                distanceUnits = change.distanceUnits
            )
            is ChatRoomAction2.WaitingForImagePickerResultChanged -> state.copy(
                waitingForImagePickerResult = change.isWaiting
            )
            is ChatRoomAction2.AudioDownloaded,
            is ChatRoomAction2.AudioDownloadFailed,
            -> state

            is ChatRoomAction2.SavingChatEnabledChanged -> state.copy(
                isChatSavingEnabled = change.savingEnabled
            )
        }
    }

    /**
     * Only ever clears isLoading and never sets it back to true.
     */
    private fun ChatRoomState.resetIfReady(): ChatRoomState {
        return if (this.isReady()) {
            this.copy(isLoading = false)
        } else {
            this
        }
    }

    /**
     * 3600000 ms is one hour. An endTime 30 min ago gives 1800000 < 3600000, so true. A future
     * endTime also gives true, and null gives false.
     */
    private fun Date?.isWithinOneHour(): Boolean {
        return this != null && SoulDateProvider.serverDate().time - this.time < 3600000L
    }
}
