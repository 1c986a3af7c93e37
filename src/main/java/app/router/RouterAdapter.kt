/*
 * Adapts ReportFlowActions to NavCallbacks: going back confirms the report flow, and going home
 * opens the report.
 */
package app.router

import app.callbacks.NavCallbacks
import app.reportflow.navigation.ReportFlowActions

class RouterAdapter(private val router: ReportFlowActions) : NavCallbacks {
    override fun goBack() {
        router.confirm()
    }

    override fun navigateHome() {
        router.openReport()
    }
}
