package app.authflow.view

/**
 * The feed's way out: to the profile (onStart), to the profile for a payment (onPaymentError), to
 * the chat after a mutual like (navigateAfterLike).
 */
interface AuthFlowView {

    fun navigateAfterLike(userId: String)

    fun onStart()

    fun onPaymentError()
}
