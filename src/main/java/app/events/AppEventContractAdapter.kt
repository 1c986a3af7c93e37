package app.events

import paygate.transition.HoleRouter

/**
 * The first-time offer's router: a cancelled purchase moves on to the trial offer.
 */
class AppEventContractAdapter(private val router: HoleRouter) : AppEventContract {

    override fun finish() = router.onFirstTimeClosed()

    override fun dismiss() = router.onFirstTimeClosed()

    override fun showInfo() = router.onPrivacyClicked()

    override fun showTerms() = router.onTermsClicked()

    override fun back() = router.onFirstTimeClosed()

    override fun closeFlow() = router.onTrialClicked()
}
