package navigation

import com.solvovia.settings.faq.Faq

/**
 * Email sign-in: back stays in the auth flow, a verified code leads to the main flow.
 */
class ScreenRouter(private val router: AppRouter) : AuthRouter {

    override fun navigateBack() = router.back()

    override fun navigateNext() = router.openAuthorizedFlow()

    override fun showFaq(faq: Faq) = router.openFaq(faq)
}
