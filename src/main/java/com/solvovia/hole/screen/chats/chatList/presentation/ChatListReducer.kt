/*
 * Applies each ChatListAction by returning a copy of the state with exactly one field replaced. A
 * UserChange that cannot be applied returns the same state instance unchanged.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import com.solvovia.common.arch.redux.Reducer
import feed.FeedUserChangeApplier

class ChatListReducer : Reducer<ChatListState, ChatListAction> {
    override fun reduce(state: ChatListState, change: ChatListAction): ChatListState {
        return when (change) {
            is ChatListAction.User -> state.copy(currentUser = change.currentUser)
            is ChatListAction.Chats -> state.copy(chats = change.chats)
            is ChatListAction.Request -> state.copy(requestState = change.request)
            is ChatListAction.ChatRemovingState ->
                state.copy(
                    deletingChats = if (change.state != null) {
                        // A non-null removing state adds or replaces the chat's entry. A null
                        // state removes the entry, which lets the chat appear in the mapped list
                        // again.
                        state.deletingChats + (change.chatId to change.state)
                    } else {
                        state.deletingChats - change.chatId
                    }
                )
            is ChatListAction.DislikeProgressChanged ->
                state.copy(
                    disLikesInProgress = if (change.isSending) {
                        // Because this is a set, repeated start or stop events for the same user
                        // have no further effect.
                        state.disLikesInProgress + change.userId
                    } else {
                        state.disLikesInProgress - change.userId
                    }
                )
            is ChatListAction.UserChange -> {
                val feedUserChange = change.feedUserChange
                val users = state.randomLikesUsers
                // Changes for users not in the map, or arriving before the map exists, are
                // ignored.
                if (users != null) {
                    val user = users[feedUserChange.userId]
                    if (user != null) {
                        // The copy keeps the previous state's map untouched and preserves
                        // insertion order. Replacing an existing key keeps its position.
                        val updatedUsers = LinkedHashMap(users)
                        updatedUsers[feedUserChange.userId] =
                            FeedUserChangeApplier.applyChange(user, feedUserChange)
                        state.copy(
                            randomLikesUsers = updatedUsers
                        )
                    } else state
                } else state
            }
            is ChatListAction.NsfwPreferenceStateChange ->
                state.copy(nsfwAllowed = change.nsfwAllowed)
            is ChatListAction.AcceptedNsfwPhotosChange ->
                state.copy(acceptedPhotos = change.acceptedPhotos)
        }
    }
}
