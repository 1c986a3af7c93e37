package app.chatroom.router

/**
 * Navigation out of the chat room.
 */
interface ChatRoomRouter {
    fun close()
}
