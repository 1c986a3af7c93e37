/*
 * Adapts IntroRouter calls onto a HoleRouter. Error, dismiss and web-page requests all end in
 * onHoldOnClosed, restore maps to onPrivacyClicked, and close maps to onTermsClicked.
 */
package navigation

import paygate.transition.HoleRouter
import router.IntroRouter

class RouterForwarder(private val router: HoleRouter) : IntroRouter {

    override fun showErrorScreen() {
        router.onHoldOnClosed()
    }

    override fun dismiss() {
        router.onHoldOnClosed()
    }

    override fun openWebPage() {
        router.onHoldOnClosed()
    }

    override fun openRestore() {
        router.onPrivacyClicked()
    }

    override fun close() {
        router.onTermsClicked()
    }
}
