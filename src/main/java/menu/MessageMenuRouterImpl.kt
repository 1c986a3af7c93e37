package menu

import app.chatroom.router.ChatRoomRouter
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPlaceholder

/**
 * The chat room's router: closing the room goes back on the main router. The room's own router
 * drives its inner container.
 */
class MessageMenuRouterImpl(
    private val roomRouter: HoleRouter,
    private val mainRouter: HoleCiceroneRouter,
    private val dataProvider: ChatRoomPlaceholder,
    private val resultBus: ScreenResultBus,
) : ChatRoomRouter {

    override fun close() {
        mainRouter.goBack()
    }
}
