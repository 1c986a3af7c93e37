/*
 * Presenter whose close action clears ReportDelegate's gender before asking the router to close.
 */
package app.presentation

import app.analytics.ReportDelegate
import routing.PresenterRouter
import com.solvovia.common.arch.Presenter

class RouterPresenter(private val router: PresenterRouter) : Presenter<Any>() {

    fun onCloseClicked() {
        ReportDelegate.resetGender()
        router.close()
    }
}
