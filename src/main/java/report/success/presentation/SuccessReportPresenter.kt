/*
 * On start, hands the view the reported user's gender; the close click goes straight to the
 * router.
 */
package report.success.presentation

import com.solvovia.common.arch.Presenter
import com.solvovia.common.report.ReportEntity
import report.success.navigation.SuccessReportRouter

/**
 * The screen shown once a report is sent.
 */
class SuccessReportPresenter(
    private val reportEntity: ReportEntity,
    private val router: SuccessReportRouter
) : Presenter<SuccessReportView>() {

    fun doOnStart() {
        // Nothing happens when the gender or the view is null.
        reportEntity.gender?.let { view?.onGenderChanged(it) }
    }

    fun onCloseClick() {
        router.close()
    }
}
