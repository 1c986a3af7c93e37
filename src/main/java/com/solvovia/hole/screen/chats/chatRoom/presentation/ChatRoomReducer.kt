/*
 * Turns each ChatRoomChange into a new ChatRoomState by copying, and never changes the state it
 * receives. Both ChatOpened and CurrentUserChanged run resetIfReady, so loading ends once both the
 * chat and the user are present, whichever arrives last. The expiry flags come from the chat and
 * the server clock, and Initialized recomputes them later. The audio changes are accepted but
 * leave the state as it is.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.arch.redux.Reducer
import com.solvovia.sdk.common.data.SoulDateProvider
import java.util.Date

class ChatRoomReducer : Reducer<ChatRoomState, ChatRoomChange> {

    override fun reduce(state: ChatRoomState, change: ChatRoomChange): ChatRoomState {
        return when (change) {
            ChatRoomChange.Initialized -> {
                // With no chat yet, Initialized does nothing; otherwise both flags are checked
                // again against the current server time.
                state.directChat?.let {
                    val isExpired = it.isExpired()
                    val isJustEnd = it.chat.endTime.isWithinOneHour()
                    // Returns the same instance when neither flag differs, so no new copy is made.
                    if (state.isExpired != isExpired || state.isJustEnd != isJustEnd) {
                        state.copy(isExpired = isExpired, isJustEnd = isJustEnd)
                    } else {
                        state
                    }
                } ?: state
            }

            is ChatRoomChange.ChatOpened -> {
                state.copy(
                    directChat = change.chat,
                    isExpired = change.chat.isExpired(),
                    isJustEnd = change.chat.chat.endTime.isWithinOneHour()
                ).resetIfReady()
            }

            is ChatRoomChange.ContactRequestChanged -> state.copy(
                contactRequest = change.contactRequest
            )

            is ChatRoomChange.CurrentUserChanged -> state.copy(
                currentUser = change.currentUser
            ).resetIfReady()

            is ChatRoomChange.UnreadInOtherChatsChanged -> state.copy(
                hasUnreadInOtherChats = change.hasUnread
            )

            is ChatRoomChange.PhotoDownloaded -> {
                // Photos may still be null, so orEmpty starts a new map; a repeated params key
                // replaces the earlier photo, and the copied map leaves the old state's map
                // untouched.
                val map = state.photos.orEmpty().toMutableMap()
                map[change.params] = change.photo
                state.copy(photos = map)
            }

            is ChatRoomChange.InputChanged -> state.copy(
                input = change.text
            )
            is ChatRoomChange.ReplyChanged -> state.copy(
                replyMessage = change.message
            )
            is ChatRoomChange.ConnectionStateChanged -> state.copy(
                connectionState = change.connectionState
            )
            // Started is the only change that sets the in-progress flag; Stopped, Cleared,
            // Refreshed, Dismissed and Closed all clear it.
            ChatRoomChange.Started -> state.copy(
                isRequestActionInProgress = true
            )
            is ChatRoomChange.Stopped -> state.copy(
                isRequestActionInProgress = false
            )
            // Unlike Closed, these three also drop the pending contact request.
            ChatRoomChange.Cleared,
            ChatRoomChange.Refreshed,
            ChatRoomChange.Dismissed,
            -> state.copy(
                contactRequest = null,
                isRequestActionInProgress = false
            )
            ChatRoomChange.Closed -> state.copy(
                isRequestActionInProgress = false,
            )
            is ChatRoomChange.DistanceUnitsChanged -> state.copy(
                distanceUnits = change.distanceUnits
            )
            is ChatRoomChange.WaitingForImagePickerResultChanged -> state.copy(
                waitingForImagePickerResult = change.isWaiting
            )
            is ChatRoomChange.AudioDownloaded,
            is ChatRoomChange.AudioDownloadFailed,
            -> state

            is ChatRoomChange.SavingChatEnabledChanged -> state.copy(
                isChatSavingEnabled = change.savingEnabled
            )
        }
    }

    /**
     * isLoading is only ever cleared here and never set back to true by this reducer, so a state
     * that has finished loading stays that way.
     */
    private fun ChatRoomState.resetIfReady(): ChatRoomState {
        return if (this.isReady) {
            this.copy(isLoading = false)
        } else {
            this
        }
    }

    /**
     * Example: an end time 30 minutes before server time gives 1,800,000 ms, under 3,600,000, so
     * true. A null end time is false. A future end time gives a negative difference, so it is also
     * true.
     */
    private fun Date?.isWithinOneHour(): Boolean {
        return this != null && SoulDateProvider.serverDate().time - this.time < 3600000L
    }
}
