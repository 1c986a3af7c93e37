package navigation

import com.solvovia.settings.faq.Faq

/**
 * What the email sign-in screen navigates to.
 */
interface AuthRouter {
    fun navigateBack()

    fun navigateNext()

    fun showFaq(faq: Faq)
}
