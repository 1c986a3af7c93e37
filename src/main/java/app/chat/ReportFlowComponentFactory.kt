/*
 * Builds a `ReportFlowComponent` from the reported entity and the flow fragment.
 */
package app.chat

import com.solvovia.common.report.ReportEntity
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment

public interface ReportFlowComponentFactory {

  public fun createComponent(report: ReportEntity, target: ReportFlowFragment): ReportFlowComponent
}
