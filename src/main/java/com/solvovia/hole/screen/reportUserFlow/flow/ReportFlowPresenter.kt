package com.solvovia.hole.screen.reportUserFlow.flow

import androidx.lifecycle.ViewModel
import app.reportflow.navigation.ReportFlowActions
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserInteractor

/**
 * The report flow's host: kept across the dialog's recreation, it opens the first reasons once and
 * ends the interactor's work with the flow.
 */
class ReportFlowPresenter(
    private val reportEntity: ReportEntity,
    private val interactor: ReportUserInteractor,
    private val router: ReportFlowActions
) : ViewModel() {

    init {
        router.setLoading(false)
    }

    override fun onCleared() {
        interactor.clear()
    }
}
