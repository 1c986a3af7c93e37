/*
 * Callbacks a screen implements for lifecycle, the loading indicator and error display.
 */
package app.view

interface ViewActions {

    fun onStart()

    fun onStop()

    fun showLoading()

    fun hideLoading()

    fun showError()
}
