package navigation

import com.solvovia.settings.faq.Faq

/**
 * The auth flow's navigation: its own screens, the main flow, and the links it opens.
 */
interface AppRouter {
    fun back()

    fun openAuthorizedFlow()

    fun openUnauthorizedFlow()

    fun openEmailAuth()

    fun openTerms()

    fun openPrivacyPolicy()

    fun openFaq(faq: Faq)

    fun sendEmail(email: String)
}
