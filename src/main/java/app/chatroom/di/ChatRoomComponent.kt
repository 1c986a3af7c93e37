package app.chatroom.di

import chat.model.ChatKey
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Subcomponent of the chat room screen; the fragment and chat id come from the factory.
 */
@Subcomponent(modules = [ChatRoomModule::class])
interface ChatRoomComponent {

    @Subcomponent.Factory
    interface Factory {
        /**
         * ChatRoomModule must be passed in because its constructor needs an ItemKeyProvider, so Dagger
         * cannot create it.
         */
        fun create(
            @BindsInstance chatId: ChatKey,
            @BindsInstance fragment: ChatRoomFragment,
            module: ChatRoomModule
        ): ChatRoomComponent
    }

    fun inject(fragment: ChatRoomFragment)
}
