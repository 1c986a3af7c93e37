/*
 * Contract a presenter uses to drive the feed user action screen; every method is a one-way
 * command returning Unit, so nothing is reported back through it.
 */
package com.solvovia.hole.screen.feedUserAction.presentation

import com.solvovia.common.arch.Presenter
import com.solvovia.hole.screen.feedUserAction.FeedReportResult

interface FeedUserActionView : Presenter.View2 {

    fun close()

    fun showReasons(reasons: List<FeedUserAction>)

    fun setLoading(isLoading: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    fun showReportResult(result: FeedReportResult)

    fun showEmptyState(isEmpty: Boolean)
}
