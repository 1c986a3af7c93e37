package com.solvovia.hole.screen.chats.chatRoom.presentation

/**
 * Every Unit signal becomes the same Initialized action.
 */
object InitializedMapper : (Unit) -> ChatRoomAction {
    override final fun invoke(it: Unit): ChatRoomAction {
        return ChatRoomAction.Initialized
    }
}
