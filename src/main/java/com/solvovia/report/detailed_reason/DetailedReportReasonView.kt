/*
 * Screen calls made by DetailedReportReasonPresenter: lock toggles, error message and leave
 * confirmation.
 */
package com.solvovia.report.detailed_reason

import com.solvovia.common.arch.Presenter

interface DetailedReportReasonView : Presenter.View2 {

    fun setSendEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun setInputEnabled(enabled: Boolean)

    fun setErrorVisible(visible: Boolean)

    fun showConfirmDialog()
}
