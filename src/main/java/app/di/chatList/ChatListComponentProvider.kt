/*
 * Hands out a ChatListComponent to code that needs to inject the chat list.
 */
package app.di.chatList

interface ChatListComponentProvider {
    fun getChatListComponent(): ChatListComponent
}
