/*
 * Defines the rows the chat list can show: one row per chat with its avatar, online and menu
 * flags, or a single Loading or Empty placeholder.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import chat.model.DirectChat
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.sdk.users.domain.model.TakeDownState

sealed class ChatListItem {
    data class ChatInfo(
        val chat: DirectChat,
        val currentUserTakeDownState: TakeDownState?,
        val avatarModel: ImageSource,
        val isOnline: Boolean,
        val isMenuEnabled: Boolean,
    ) : ChatListItem()

    object Loading : ChatListItem()

    object Empty : ChatListItem()
}
