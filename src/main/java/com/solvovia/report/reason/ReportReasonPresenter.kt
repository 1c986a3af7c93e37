/*
 * Runs the screen that lists report reasons. doOnCreate asks the interactor for reasons for the
 * entity's report source, and onReasonsRetrieved turns them into items through
 * ReportReasonsProvider. A tapped item is handled by its reason type: some finish through the
 * router at once, NoReasonReportReason deletes the chat, and SoulReportReason stores its id in the
 * shared ReportEntity and sends a report with an empty comment. Both network paths share
 * startSending and onSendError, and the sending flag blocks further taps and closing while one
 * runs.
 */
package com.solvovia.report.reason

import app.analytics.ReportDelegate
import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.report.NoReasonReportReason
import com.solvovia.common.report.OtherReportReason
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportReason
import com.solvovia.common.report.ReportUserData
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.common.report.SoulReportReason
import com.solvovia.common.report.UnspecifiedReportReason
import com.solvovia.sdk.users.domain.model.Gender
import kotlinx.coroutines.launch
import report.router.ReportReasonRouter
import report.reason.ReportReasonItem
import report.reason.ReportReasonsProvider

open class ReportReasonPresenter<T : ReportReasonView>(
        private val reportEntity: ReportEntity,
        private val interactor: ReportUserInteractor,
        private val router: ReportReasonRouter,
        private val reasonModelFactory: ReportReasonsProvider
) : Presenter<T>() {

    /**
     * Set only in doOnCreate; until then closing takes the showBack route.
     */
    private var fromChat = false

    private var sending = false

    protected open fun onPostCreate(fromChat: Boolean) {}

    protected open fun onSendingStarted() {}

    protected open fun onSendingFailed() {}

    private fun onReasonsRetrieved(reasons: List<ReportReason>) {
        // With no gender on the entity, items are built as for Gender.MALE.
        val gender = reportEntity.gender ?: Gender.MALE
        val items = reasonModelFactory.createItems(gender, reasons)
        view?.showItems(items)
        view?.setLoading(false)
    }

    /**
     * Shared by report and chat-deletion failures; clears the lock from startSending so the list
     * can be tapped again.
     */
    private fun onSendError(e: Throwable) {
        sending = false
        view?.setProgressVisible(false)
        view?.setInputEnabled(true)

        onSendingFailed()
        handleError(e)
    }

    private fun onReportSent(data: ReportUserData) {
        sending = false
        ReportDelegate.setGender(data.genderCombo, data.reason, data.comment)
        router.showSettings()
    }

    private fun onChatDeleted() {
        router.showPermissions()
    }

    private fun startSending() {
        if (sending) return

        sending = true
        view?.setProgressVisible(true)
        view?.setInputEnabled(false)

        onSendingStarted()
    }

    private fun sendReport(reasonId: String) {
        startSending()

        viewModelScope.launch {
            try {
                val data = interactor.reportUser(
                        userId = reportEntity.userId,
                        reason = reasonId,
                        comment = ""
                )
                onReportSent(data)
            } catch (e: Throwable) {
                onSendError(e)
            }
        }
    }

    private fun deleteChat() {
        startSending()

        viewModelScope.launch {
            try {
                interactor.deleteChat(reportEntity.userId)
                onChatDeleted()
            } catch (e: Throwable) {
                onSendError(e)
            }
        }
    }

    private fun closeScreen() {
        if (sending) return
        if (fromChat) {
            router.showNext()
        } else {
            router.showBack()
        }
    }

    fun onReasonClick(reasonModel: ReportReasonItem) {
        if (sending) return

        // The id is stored on the entity before dispatch and stays there even if the send later
        // fails.
        val reason = reasonModel.reason
        val isSoulReason = reason is SoulReportReason
        if (isSoulReason) {
            reportEntity.reason = (reason as SoulReportReason).reasonId
        }

        // The first three branches need no network call; any other SoulReportReason lands in else
        // and calls sendReport with its reasonId, and any other subtype throws.
        when (reason) {
            is UnspecifiedReportReason -> router.finishWithAllow()
            is OtherReportReason -> router.finishWithSkip()
            is NoReasonReportReason -> deleteChat()
            else -> {
                if (isSoulReason) {
                    sendReport((reason as SoulReportReason).reasonId)
                } else {
                    throw IllegalArgumentException("Unknown reason: $reason")
                }
            }
        }
    }

    fun onCloseClick() {
        closeScreen()
    }

    fun onBackPressed() {
        closeScreen()
    }

    /**
     * fromChat decides both the reasons requested and where closeScreen routes.
     */
    fun doOnCreate(fromChat: Boolean) {
        this.fromChat = fromChat

        view?.setLoading(true)
        view?.setupScreen(reportEntity.reportSource, fromChat)
        // Loading is callback-based: success goes to onReasonsRetrieved, which hides the loading
        // state; failure hides it here and hands the error to handleError.
        interactor.loadReasons(reportEntity.reportSource, fromChat, ::onReasonsRetrieved, {
            view?.setLoading(false)
            handleError(it)
        })

        // This runs right after the load is requested, so reasons may not have arrived yet.
        onPostCreate(fromChat)
    }
}
