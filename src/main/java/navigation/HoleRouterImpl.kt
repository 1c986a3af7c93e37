/*
 * Each AppRouter call is forwarded unchanged to one of the two routers, with no logic of its own:
 * exit, the intro as new root and email sign-in go to router; the main flow, legal pages, FAQ and
 * email go to holeRouter.
 */
package navigation

import com.solvovia.hole.navigation.AuthFlowScreen
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.settings.faq.Faq

/**
 * router moves between the auth flow's own screens; holeRouter leaves the flow and opens links.
 */
class HoleRouterImpl(
    private val router: HoleRouter,
    private val holeRouter: HoleCiceroneRouter
) : AppRouter {

    override fun back() = router.exit()

    override fun openAuthorizedFlow() = holeRouter.openMainFlow()

    /**
     * A new IntroScreen instance is built on every call.
     */
    override fun openUnauthorizedFlow() = router.newRootScreen(AuthFlowScreen.IntroScreen())

    /**
     * The email screen goes on top of the current one, so back() returns to it.
     */
    override fun openEmailAuth() = router.navigateTo(AuthFlowScreen.EmailAuthScreen())

    override fun openTerms() = holeRouter.openTerms()

    override fun openPrivacyPolicy() = holeRouter.openPrivacyPolicy()

    override fun openFaq(faq: Faq) = holeRouter.openFaq(faq)

    override fun sendEmail(email: String) = holeRouter.sendEmail(email)
}
