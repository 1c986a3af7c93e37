/*
 * Rows the dialog list can show: the fixed hide and block entries, or one report reason item.
 */
package com.solvovia.hole.screen.feedUserAction.presentation

import report.reason.ReportReasonItem

sealed interface FeedUserAction {
    object HideAction : FeedUserAction

    object BlockAction : FeedUserAction

    data class Report(val model: ReportReasonItem) : FeedUserAction
}
