package navigation2

import paygate.transition.HoleRouter
import router2.IntroRouter

/**
 * Passes each IntroRouter call straight to the wrapped HoleRouter and keeps no state of its own.
 */
class RouterForwarder(private val router: HoleRouter) : IntroRouter {

    override fun goBack() {
        router.goBack()
    }

    override fun openPrevious() {
        router.openPrevious()
    }

    override fun openHome() {
        router.openHome()
    }

    override fun openSettings() {
        router.openSettings()
    }

    override fun openProfile() {
        router.openProfile()
    }
}
