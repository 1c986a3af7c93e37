/*
 * Wraps a ChatRoomFlowNavigator as a ChatRouter without overriding any member.
 */
package app.chatroom.navigation

import routing.ChatRouter

class ChatRouterAdapter(private val router: ChatRoomFlowNavigator) : ChatRouter {

}
