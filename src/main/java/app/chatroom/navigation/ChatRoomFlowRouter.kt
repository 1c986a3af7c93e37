/*
 * Carries out ChatRoomFlowNavigator on three routers. Forward steps go to onboarding screens
 * through the local HoleRouter, finishing goes through the result bus and the main flow, and
 * exitHole opens app settings through HoleCiceroneRouter.
 */
package app.chatroom.navigation

import com.solvovia.common.arch.ScreenResult
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.navigation.OnboardingScreen
import navigation.MainFlowNavigator

class ChatRoomFlowRouter(
    private val router: HoleRouter,
    private val mainFlowRouter: MainFlowNavigator,
    private val holeRouter: HoleCiceroneRouter,
    private val screenResultBus: ScreenResultBus
) : ChatRoomFlowNavigator {

    override fun openChatInfo() {
        router.forward(OnboardingScreen.OnboardingLocationScreen())
    }

    override fun finishWithResult(result: ScreenResult) {
        // The result is posted before goBack, so it is already on the bus when the main flow
        // leaves this screen.
        screenResultBus.postResult(result)
        mainFlowRouter.goBack()
    }

    override fun exitHole() {
        holeRouter.openAppSettings()
    }

    override fun openSettings() {
        router.forward(OnboardingScreen.OnboardingSuccessScreen())
    }
}
