/*
 * Drives the feed user-action dialog: it loads report reasons, shows them after fixed hide and
 * block rows, and turns the chosen row into a FeedReportResult for the view. Hide and block answer
 * at once. A report reason is sent through the interactor in a coroutine, with sendingInProgress
 * blocking further actions until the send finishes or fails. A sent report is returned to the
 * caller as BLOCK.
 */
package com.solvovia.hole.screen.feedUserAction.presentation

import app.analytics.ReportDelegate
import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportReason
import com.solvovia.common.report.ReportSource
import com.solvovia.common.report.ReportUserData
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.common.report.SoulReportReason
import com.solvovia.hole.screen.feedUserAction.FeedReportResult
import com.solvovia.sdk.users.domain.model.Gender
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import report.reason.ReportReasonsProvider

class FeedReportPresenter(
    private val reportEntity: ReportEntity,
    private val interactor: ReportUserInteractor,
    private val reasonModelFactory: ReportReasonsProvider
) : Presenter<FeedUserActionView>() {

    /**
     * Set by startSending and cleared on success or on a non-cancellation failure; while it is
     * true, onAction ignores every row.
     */
    private var sendingInProgress = false

    fun doOnCreate() {
        view?.showEmptyState(true)
        interactor.loadReasons(
            source = ReportSource.FEED,
            isExactlyMode = false,
            onSuccess = ::onReasonsRetrieved,
            onError = {
                view?.showEmptyState(false)
                handleError(it)
            }
        )
    }

    fun onAction(action: FeedUserAction) {
        if (sendingInProgress) return
        when (action) {
            FeedUserAction.HideAction -> view?.showReportResult(
                FeedReportResult(
                    reportEntity.userId,
                    FeedReportResult.Action.HIDE
                )
            )
            FeedUserAction.BlockAction -> view?.showReportResult(
                FeedReportResult(
                    reportEntity.userId,
                    FeedReportResult.Action.BLOCK
                )
            )
            is FeedUserAction.Report -> {
                // Only SoulReportReason reasons are sent; any other reason type does nothing.
                when (val reason = action.model.reason) {
                    is SoulReportReason -> sendReport(reason.reasonId)
                }
            }
        }
    }

    fun handleBackPress() {
        view?.close()
    }

    fun onCloseClick() {
        view?.close()
    }

    private fun onReasonsRetrieved(reasons: List<ReportReason>) {
        val reasonItems =
            reasonModelFactory.createItems(reportEntity.gender ?: Gender.MALE, reasons)
        view?.showReasons(
            listOf<FeedUserAction>(FeedUserAction.HideAction, FeedUserAction.BlockAction) +
                    reasonItems.map { FeedUserAction.Report(it) }
        )
        view?.showEmptyState(false)
    }

    private fun sendReport(reasonId: String) {
        startSending()
        viewModelScope.launch {
            try {
                val result = interactor.reportUser(
                    userId = reportEntity.userId,
                    reason = reasonId,
                    comment = ""
                )
                onReportSent(result)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends normally instead of being treated
                // as a failed report.
                if (e is CancellationException) throw e
                // A failure resets the flag and the controls so the user can pick again.
                sendingInProgress = false
                view?.setSubmitEnabled(true)
                view?.setLoading(false)
                handleError(e)
            }
        }
    }

    private fun startSending() {
        if (sendingInProgress) return
        sendingInProgress = true
        view?.setSubmitEnabled(false)
        view?.setLoading(true)
    }

    private fun onReportSent(result: ReportUserData) {
        sendingInProgress = false
        ReportDelegate.setGender(result.genderCombo, result.reason, result.comment)
        // A report also maps to BLOCK, so the caller treats a reported user the same as a blocked
        // one.
        view?.showReportResult(
            FeedReportResult(
                reportEntity.userId,
                FeedReportResult.Action.BLOCK
            )
        )
    }

}
