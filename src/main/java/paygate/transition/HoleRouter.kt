package paygate.transition

import paygate.arguments.FlowArguments

/**
 * Navigation inside the paygate flow: its screens, the ways out of each, and the legal pages.
 */
interface HoleRouter {

    fun onFirstTimeClosed()

    fun onHoldOnClosed()

    fun onCalvafenClosed()

    fun onTermsClicked()

    fun onPrivacyClicked()

    fun onTrialClicked()

    fun onHoldOnClicked()

    fun onCalvafenClicked()

    fun onFirstTimeClicked()

    /**
     * The holder that opened the flow, told when one of its screens is closed.
     */
    fun attachView(view: FlowArguments?)
}
