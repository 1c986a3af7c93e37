/*
 * Turns completion of the success step into a ScreenResult with 1006 and SUCCESS, the same code
 * ChatPermissionRouterAdapter sends.
 */
package app.chatroom.navigation

import com.solvovia.common.arch.ResultStatus
import com.solvovia.common.arch.ScreenResult
import onboarding.success.router.Coordinator

class ChatSuccessRouterAdapter(private val router: ChatRoomFlowNavigator) : Coordinator {

    override fun completeWithSuccess() {
        val result = ScreenResult(1006, ResultStatus.SUCCESS)
        router.finishWithResult(result)
    }
}
