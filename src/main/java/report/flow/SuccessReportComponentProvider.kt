/*
 * Returns the success report subcomponent for a given fragment.
 */
package report.flow

import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment

interface SuccessReportComponentProvider {

    fun componentFor(fragment: SuccessReportFragment): SuccessReportComponent
}
