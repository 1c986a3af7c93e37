package reportuser.detailed

import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonFragment

/**
 * Builds the detailed reason screen's component; the report flow fragment, its parent, implements it.
 */
interface DetailedReportReasonComponentProvider {
    fun detailedReportReasonComponent(fragment: DetailedReportReasonFragment): DetailedReasonComponent
}
