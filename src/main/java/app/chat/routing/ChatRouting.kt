/*
 * Abstraction for opening a chat screen by its ChatKey.
 */
package app.chat.routing

import chat.model.ChatKey

interface ChatRouting {
    fun openChat(chatId: ChatKey)
}
