/*
 * Routes ChatRouting.openChat straight to MainFlowNavigator.openChat, passing the ChatKey
 * unchanged.
 */
package app.chat.routing

import chat.model.ChatKey
import navigation.MainFlowNavigator

class ChatRouterAdapter(
    private val router: MainFlowNavigator,
) : ChatRouting {
    override fun openChat(chatId: ChatKey) {
        router.openChat(chatId)
    }
}
