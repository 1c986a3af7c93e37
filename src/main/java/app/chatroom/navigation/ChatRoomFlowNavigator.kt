/*
 * Navigation actions that the chat room flow's adapters call on ChatRoomFlowRouter.
 */
package app.chatroom.navigation

import com.solvovia.common.arch.ScreenResult

interface ChatRoomFlowNavigator {
    fun openChatInfo()
    fun finishWithResult(result: ScreenResult)
    fun exitHole()
    fun openSettings()
}
