/*
 * Routes paygate flow events. A close event notifies the attached view first and then goes back
 * through the hole router. A click event pushes the matching flow screen on the screen router.
 * Terms and privacy open through the hole router.
 */
package paygate.transition

import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.PayGateFlowScreen
import com.solvovia.hole.navigation.HoleRouter as ScreenRouter
import paygate.arguments.FlowArguments

class PaygateNavigator(
    private val router: ScreenRouter,
    private val holeRouter: HoleCiceroneRouter,
) : HoleRouter {

    /**
     * Null until attachView is called, or after null is attached; close events then only navigate
     * back.
     */
    private var view: FlowArguments? = null

    override fun onFirstTimeClosed() { view?.onFirstTimeClosed(); holeRouter.goBack() }

    override fun onHoldOnClosed() { view?.onHoldOnClosed(); holeRouter.goBack() }

    override fun onCalvafenClosed() { view?.onCalvafenClosed(); holeRouter.goBack() }

    override fun onTermsClicked() { holeRouter.openTerms() }

    override fun onPrivacyClicked() { holeRouter.openPrivacyPolicy() }

    override fun onTrialClicked() { router.forward(PayGateFlowScreen.TrialScreen()) }

    override fun onHoldOnClicked() { router.forward(PayGateFlowScreen.HoldOnScreen()) }

    override fun onCalvafenClicked() { router.forward(PayGateFlowScreen.CalvafenScreen()) }

    override fun onFirstTimeClicked() { router.forward(PayGateFlowScreen.FirstTimeScreen()) }

    override fun attachView(view: FlowArguments?) { this.view = view }
}
