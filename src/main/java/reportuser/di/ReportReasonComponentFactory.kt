/*
 * Creates a ReportReasonComponent bound to a given ReportReasonFragment.
 */
package reportuser.di

import com.solvovia.hole.screen.reportUserFlow.reason.ReportReasonFragment

interface ReportReasonComponentFactory {

    fun create(fragment: ReportReasonFragment): ReportReasonComponent
}
