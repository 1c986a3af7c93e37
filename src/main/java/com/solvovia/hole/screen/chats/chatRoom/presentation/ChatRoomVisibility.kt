/*
 * Chat room state: hidden, or visible and either enabled or disabled.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

sealed class ChatRoomVisibility {

    object Hidden : ChatRoomVisibility()

    data class Visible(val isEnabled: Boolean) : ChatRoomVisibility()
}
