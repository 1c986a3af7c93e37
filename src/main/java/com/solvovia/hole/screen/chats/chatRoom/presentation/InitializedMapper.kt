/*
 * A stateless function object that turns every Unit signal into the ChatRoomChange.Initialized
 * change.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

object InitializedMapper : (Unit) -> ChatRoomChange {
    override final fun invoke(it: Unit): ChatRoomChange {
        return ChatRoomChange.Initialized
    }
}
