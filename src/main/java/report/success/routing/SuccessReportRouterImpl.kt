package report.success.routing

import app.reportflow.navigation.ReportFlowActions
import report.success.navigation.SuccessReportRouter

/**
 * Closing after a sent report tells the screen that opened the flow (RESULT_OK): the chat is gone.
 */
class SuccessReportRouterImpl(private val router: ReportFlowActions) : SuccessReportRouter {
    override fun close() = router.navigateBack()
}
