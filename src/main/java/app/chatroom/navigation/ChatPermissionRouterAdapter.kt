package app.chatroom.navigation

import ui.callbacks.BooleanCallback
import com.solvovia.common.arch.ResultStatus
import com.solvovia.common.arch.ScreenResult

/**
 * [onGranted] hands the flow back to the onboarding presenter once the permission is given.
 */
class ChatPermissionRouterAdapter(private val router: ChatRoomFlowNavigator, private val onGranted: () -> Unit) : BooleanCallback {

    override fun onChanged(value: Boolean) {
        // Both answers finish the flow: true reports SUCCESS and false reports CANCELED.
        val status = if (value) ResultStatus.SUCCESS else ResultStatus.CANCELED
        // Request code 1006 is also used by ChatSuccessRouterAdapter, so the code alone does not
        // tell the two apart.
        router.finishWithResult(ScreenResult(1006, status))
    }

    override fun openSettings() {
        router.openSettings()
    }

    override fun exitHole() {
        router.exitHole()
    }

    override fun goToNextStep() {
        router.openSettings()
    }

    /**
     * Leaving the location step with the permission given: the flow checks GPS, then shows the success step.
     */
    override fun goBack() {
        onGranted()
    }

    /**
     * The permission was refused before the success step was ever seen: it is shown now.
     */
    override fun onNotShown() {
        goToNextStep()
    }
}
