/*
 * Holds the chat room screen state as an immutable redux model: the chat, a loading flag, whether
 * other chats have unread messages, and nullable toolbar, request panel and input panel states.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import chat.model.DirectChat
import com.solvovia.common.arch.redux.ReduxModel
import java.util.concurrent.TimeUnit

data class ChatRoomPresentationModel(
    val directChat: DirectChat?,
    val isLoading: Boolean,
    val hasUnreadInOtherChats: Boolean,
    val toolbarState: ToolbarState?,
    val requestPanelState: ChatRoomVisibility?,
    val inputPanelState: ReplyState?,
) : ReduxModel {

    // Chat's remaining seconds in millis, never negative; 0 without a chat.
    val directChatMillis: Long
        get() = directChat?.let {
            // For example, 90 seconds becomes 90000 ms, while an already negative count such as -5
            // is clamped to 0.
            Math.max(TimeUnit.SECONDS.toMillis(it.secondsUntilExpiry), 0)
        } ?: 0L
}
