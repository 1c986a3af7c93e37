package app.view

import paygate.transition.HoleRouter

/**
 * The trial offer's router: closing it, going back or cancelling the purchase leads to the hold-on
 * screen; a purchase or an error closes the flow.
 */
class ViewActionsAdapter(private val router: HoleRouter) : ViewActions {

    override fun onStart() = router.onTermsClicked()

    override fun onStop() = router.onPrivacyClicked()

    override fun showLoading() = router.onHoldOnClicked()

    override fun hideLoading() = router.onFirstTimeClosed()

    override fun showError() = router.onFirstTimeClosed()
}
