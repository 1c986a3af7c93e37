/*
 * Navigation and loading actions that the report-user flow's screens call.
 */
package app.reportflow.navigation

interface ReportFlowActions {

    fun confirm()

    fun dismiss()

    fun navigateBack()

    fun openReport()

    fun setLoading(loading: Boolean)

    fun openInfo()
}
