/*
 * Declares one entry point that builds a FeedUserActionComponent from a report entity and the
 * fragment it will inject.
 */
package app.cards

import com.solvovia.common.report.ReportEntity
import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment

interface FeedUserActionComponentFactory {
    fun create(reportEntity: ReportEntity, fragment: FeedUserActionFragment): FeedUserActionComponent
}
