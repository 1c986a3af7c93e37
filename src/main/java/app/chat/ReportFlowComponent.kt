/*
 * Declares the Dagger subcomponent for the report flow. The builder binds the flow fragment and
 * the reported entity as instances, and `build()` creates the graph from `ReportFlowModule`. The
 * finished component injects the fragment and hands out builders for the child screens'
 * subcomponents.
 */
package app.chat

import com.solvovia.common.report.ReportEntity
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import dagger.BindsInstance
import dagger.Subcomponent
import report.flow.SuccessReportComponent
import reportuser.di.ReportReasonComponent
import reportuser.detailed.DetailedReasonComponent

@Subcomponent(modules = [ReportFlowModule::class])
public interface ReportFlowComponent {

  public fun inject(fragment: ReportFlowFragment)

  /**
   * Both setters must be called before `build()`, because Dagger's generated builder throws if a
   * bound instance is missing.
   */
  @Subcomponent.Builder
  public interface ReportFlowComponentBuilder {

    @BindsInstance
    public fun setFragment(
        fragment: ReportFlowFragment): ReportFlowComponent.ReportFlowComponentBuilder

    @BindsInstance
    public fun setReportEntity(
        entity: ReportEntity): ReportFlowComponent.ReportFlowComponentBuilder

    public fun build(): ReportFlowComponent
  }

  /**
   * Subcomponents built from these builders inherit this graph's bindings, including the fragment
   * and the report entity.
   */
  public fun successReportComponentBuilder(): SuccessReportComponent.Builder

  public fun reportReasonComponentBuilder(): ReportReasonComponent.Builder

  public fun detailedReasonComponentBuilder(): DetailedReasonComponent.Builder
}
