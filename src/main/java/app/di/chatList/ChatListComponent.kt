/*
 * Dagger subcomponent that injects ChatListFragment with bindings from ChatListModule; the
 * annotated Builder takes no arguments and is how a parent component creates it.
 */
package app.di.chatList

import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import dagger.Subcomponent

@Subcomponent(modules = [ChatListModule::class])
interface ChatListComponent {
    fun inject(fragment: ChatListFragment)
    interface Factory {
        fun createComponent(): ChatListComponent
    }

    /**
     * The builder the main flow component hands out (chatListBuilder().build()).
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ChatListComponent
    }
}
