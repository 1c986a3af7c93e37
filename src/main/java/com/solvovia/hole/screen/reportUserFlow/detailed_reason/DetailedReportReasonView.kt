/*
 * Adds the send-button loading labels and back and cancel visibility setters to the shared report
 * view.
 */
package com.solvovia.hole.screen.reportUserFlow.detailed_reason

interface DetailedReportReasonView : com.solvovia.report.detailed_reason.DetailedReportReasonView {
    fun setSubmitLoading(loading: Boolean)
    fun setCancelLoading(loading: Boolean)
    fun setBackVisible(visible: Boolean)
    fun setCancelVisible(visible: Boolean)
}
