/*
 * Screen calls made by ReportReasonPresenter: setup by report source and chat flag, loading state,
 * reason items, and input lock with progress during a send.
 */
package com.solvovia.report.reason

import com.solvovia.common.arch.Presenter
import com.solvovia.common.report.ReportSource
import report.reason.ReportReasonItem

interface ReportReasonView : Presenter.View2 {

    fun setupScreen(source: ReportSource, fromChat: Boolean)

    fun setLoading(loading: Boolean)

    fun setInputEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun showItems(items: List<ReportReasonItem>)
}
