package navigation

import app.view.ContactsActions

/**
 * The intro screen's actions as AppRouter calls.
 */
class FlowRouter(private val router: AppRouter) : ContactsActions {

    /** Back from the first step leaves the app. */
    override fun onClose() = router.back()

    override fun onAccept() = router.openTerms()

    /** Google sign-in done. */
    override fun onCancel() = router.openAuthorizedFlow()

    override fun onDecline() = router.openPrivacyPolicy()

    /** "Email us": writes to the given address. */
    override fun onSelect(userId: String) = router.sendEmail(userId)

    /** Consent stored: on to email sign-in. */
    override fun onRefresh() = router.openEmailAuth()
}
