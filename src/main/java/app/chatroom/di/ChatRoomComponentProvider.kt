package app.chatroom.di

import chat.model.ChatKey
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.chats.chatRoom.presentation.ItemKeyProvider

interface ChatRoomComponentProvider {
    /**
     * Takes the ItemKeyProvider instead of a module, since ChatRoomModule needs it to be built.
     */
    fun createComponent(
        chatId: ChatKey,
        fragment: ChatRoomFragment,
        itemKeyProvider: ItemKeyProvider
    ): ChatRoomComponent
}
