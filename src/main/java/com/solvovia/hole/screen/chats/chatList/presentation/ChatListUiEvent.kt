package com.solvovia.hole.screen.chats.chatList.presentation

import com.solvovia.common.arch.redux.ReduxEvent
import com.solvovia.sdk.communication.chats.domain.model.Chat

/**
 * ChatClick carries only the id. DeleteChatClick carries the whole Chat. UndoDeleteClick keeps the
 * chat whose leaving is still scheduled.
 */
sealed class ChatListUiEvent : ReduxEvent {
    data class ChatClick(val chatId: String) : ChatListUiEvent()
    data class DeleteChatClick(val chat: Chat) : ChatListUiEvent()
    object UndoDeleteClick : ChatListUiEvent()
}
