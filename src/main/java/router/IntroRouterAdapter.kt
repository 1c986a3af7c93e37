/*
 * Adapts HoleRouter to ToggleListener. Toggling either way, finishing, dismissing and back all
 * report the generic screen as closed, while info and terms open the privacy and terms pages.
 */
package router

import app.settings.toggle.ToggleListener
import paygate.transition.HoleRouter

/**
 * The generic paywall's router: every way out closes the flow.
 */
class IntroRouterAdapter(private val router: HoleRouter) : ToggleListener {

    /**
     * The enabled value is ignored.
     */
    override fun setEnabled(enabled: Boolean) = router.onCalvafenClosed()

    override fun finish() = router.onCalvafenClosed()

    override fun dismiss() = router.onCalvafenClosed()

    override fun showInfo() = router.onPrivacyClicked()

    override fun showTerms() = router.onTermsClicked()

    override fun back() = router.onCalvafenClosed()
}
