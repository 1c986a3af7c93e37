package app.di.chatList

import com.solvovia.hole.screen.chats.chatList.ChatListFragment

interface ChatListComponent {
    fun inject(fragment: ChatListFragment)
    /**
     * The factory needs no arguments; the component it creates injects ChatListFragment.
     */
    interface Factory {
        fun createComponent(): ChatListComponent
    }
}
