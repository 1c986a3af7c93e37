/*
 * Defines the actions a chat list store can receive, each carrying the data for one change. These
 * cover access request state, the current user, the chat list, per-chat removal state, feed user
 * changes, dislike sending progress and NSFW preferences.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import app.access.AccessState
import chat.model.DirectChat
import com.solvovia.common.arch.redux.ReduxAction
import feed.FeedUserChange
import app.user.CurrentUser2
import java.util.Date

sealed class ChatListAction : ReduxAction {

    data class Request(val request: AccessState) : ChatListAction()

    data class User(val currentUser: CurrentUser2) : ChatListAction()

    data class Chats(val chats: List<DirectChat>) : ChatListAction()

    /**
     * The state is nullable, so receivers handle null as well as the three RemovingState values.
     */
    data class ChatRemovingState(val chatId: String, val state: RemovingState?) : ChatListAction()

    data class UserChange(
        val feedUserChange: FeedUserChange,
    ) : ChatListAction()

    data class DislikeProgressChanged(
        val userId: String,
        val isSending: Boolean
    ) : ChatListAction()

    data class NsfwPreferenceStateChange(
        val nsfwAllowed: Boolean
    ) : ChatListAction()

    data class AcceptedNsfwPhotosChange(
        val acceptedPhotos: Set<String>
    ) : ChatListAction()

    /**
     * Only ScheduledRemoving carries data, its date; the two objects carry none.
     */
    sealed class RemovingState {
        object RemovingNone : RemovingState()
        object RemovingIdle : RemovingState()
        data class ScheduledRemoving(val date: Date) : RemovingState()
    }
}
