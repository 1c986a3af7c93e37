package app.authflow.view

/**
 * Contract for the auth flow view; showError receives the text to display.
 */
interface AuthFlowView {

    fun showError(message: String)

    fun onStart()

    fun onStop()
}
