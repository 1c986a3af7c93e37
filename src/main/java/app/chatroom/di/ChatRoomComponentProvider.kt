package app.chatroom.di

import chat.model.ChatKey
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.chats.chatRoom.presentation.Titled

interface ChatRoomComponentProvider {
    /**
     * Takes the Titled value instead of a module, since ChatRoomModule needs it to be built.
     */
    fun createComponent(
        chatId: ChatKey,
        fragment: ChatRoomFragment,
        itemKeyProvider: Titled
    ): ChatRoomComponent
}
