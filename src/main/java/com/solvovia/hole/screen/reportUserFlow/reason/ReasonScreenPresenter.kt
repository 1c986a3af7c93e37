package com.solvovia.hole.screen.reportUserFlow.reason

import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.report.reason.ReportReasonPresenter
import com.solvovia.report.reason.ReportReasonView
import report.reason.ReportReasonsProvider
import report.router.ReportReasonRouter

/**
 * The report reason screen's presenter, as the app shows it.
 */
class ReasonScreenPresenter(
    reportEntity: ReportEntity,
    interactor: ReportUserInteractor,
    router: ReportReasonRouter,
    reasonModelFactory: ReportReasonsProvider
) : ReportReasonPresenter<ReportReasonView>(reportEntity, interactor, router, reasonModelFactory)
