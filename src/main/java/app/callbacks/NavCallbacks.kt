package app.callbacks

/**
 * Where the detailed report reason screen goes: back to the reasons, or on to the success screen
 * once the report is sent.
 */
interface NavCallbacks {

    fun goBack()

    fun navigateHome()
}
