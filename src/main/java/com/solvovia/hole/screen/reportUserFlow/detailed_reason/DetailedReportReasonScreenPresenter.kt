/*
 * Maps send lifecycle events from the shared presenter onto this screen's extra button states.
 * Each override calls super first and then changes the view only if one is attached.
 */
package com.solvovia.hole.screen.reportUserFlow.detailed_reason

import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.report.detailed_reason.DetailedReportReasonPresenter
import app.callbacks.NavCallbacks

class DetailedReportReasonScreenPresenter(
        reportEntity: ReportEntity,
        interactor: ReportUserInteractor,
        router: NavCallbacks
) : DetailedReportReasonPresenter<DetailedReportReasonView>(reportEntity, interactor, router) {

    override fun onMessageUpdated(message: String) {
        super.onMessageUpdated(message)

        // Editing resets both loading labels, shows back and hides cancel.
        view?.apply {
            setSubmitLoading(false)
            setCancelLoading(false)

            setBackVisible(true)
            setCancelVisible(false)
        }
    }

    override fun onSendStarted() {
        super.onSendStarted()

        view?.apply {
            setSubmitLoading(true)
            setCancelLoading(false)

            setBackVisible(false)
            setCancelVisible(false)
        }
    }

    override fun onSendFailed() {
        super.onSendFailed()

        view?.apply {
            // Back stays hidden from onSendStarted, and the button now shows the cancel waiting
            // text in place of the submit one.
            setCancelLoading(true)
            setCancelVisible(true)
        }
    }
}
