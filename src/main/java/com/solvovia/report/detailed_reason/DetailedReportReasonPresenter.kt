/*
 * Runs the screen where the user types a free-text comment to go with a report reason id already
 * stored in the shared ReportEntity. Typed text is kept in reason, and onSendClick checks both the
 * id and the text before it locks the view and calls the interactor in viewModelScope. The sending
 * flag blocks repeat sends and every exit path while a request runs. Success records analytics and
 * navigates home; failure unlocks the view and passes the error to handleError.
 */
package com.solvovia.report.detailed_reason

import app.analytics.ReportDelegate
import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserData
import com.solvovia.common.report.ReportUserInteractor
import app.callbacks.NavCallbacks
import kotlinx.coroutines.launch

open class DetailedReportReasonPresenter<T : DetailedReportReasonView>(
        private val reportEntity: ReportEntity,
        private val interactor: ReportUserInteractor,
        private val router: NavCallbacks
) : Presenter<T>() {

    /**
     * Holds the typed comment, not a reason id; the id is read from reportEntity at send time.
     */
    private var reason: String = ""
    /**
     * Set once onSendClick passes its checks and cleared only when the request succeeds or fails.
     */
    private var sending = false

    protected open fun onMessageUpdated(message: String) {}

    protected open fun onSendStarted() {}

    protected open fun onSendFailed() {}

    private fun onReportSent(data: ReportUserData) {
        sending = false
        ReportDelegate.setGender(data.genderCombo, data.reason, data.comment)
        router.navigateHome()
    }

    /**
     * Leaving drops the reason id from the shared entity; while a send runs, the call does
     * nothing.
     */
    private fun onExit() {
        if (!sending) {
            reportEntity.reason = null
            router.goBack()
        }
    }

    fun onMessageInput(message: String) {
        reason = message
        // Typing hides the message of a refused send.
        view?.setErrorVisible(false)
        onMessageUpdated(message)
    }

    fun clearError() {
        view?.setErrorVisible(false)
    }

    fun onBackClick() {
        if (sending) return
        // Ask before discarding a typed message
        if (reason.isNotBlank()) {
            view?.showConfirmDialog()
        } else {
            onExit()
        }
    }

    fun onSendClick() {
        if (sending) return

        // The reason id comes from the shared entity, not this screen. Without one, or with no
        // text typed, nothing is sent and the screen shows its message.
        val reasonId = reportEntity.reason
        if (reasonId.isNullOrBlank() || reason.isBlank()) {
            view?.setErrorVisible(true)
            return
        }

        sending = true

        view?.setSendEnabled(false)
        view?.setProgressVisible(true)
        view?.setInputEnabled(false)
        onSendStarted()

        // The catch takes any Throwable, so a cancelled coroutine also runs the unlock steps.
        viewModelScope.launch {
            try {
                val data = interactor.reportUser(
                        userId = reportEntity.userId,
                        reason = reasonId,
                        comment = reason
                )
                onReportSent(data)
            } catch (e: Throwable) {
                // Undoes the lock set before launch so the user can edit the kept text and send
                // again.
                sending = false
                view?.setSendEnabled(true)
                view?.setProgressVisible(false)
                view?.setInputEnabled(true)

                onSendFailed()
                handleError(e)
            }
        }
    }

    /**
     * Unlike onBackClick, this skips the confirm dialog even when text has been typed.
     */
    fun onBackPressed() {
        onExit()
    }
}
