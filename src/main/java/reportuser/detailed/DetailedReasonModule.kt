/*
 * Supplies the detailed reason screen's presenter, which navigates through a RouterAdapter wrapped
 * around the report flow's ReportFlowActions.
 */
package reportuser.detailed

import app.callbacks.NavCallbacks
import app.reportflow.navigation.ReportFlowActions
import app.router.RouterAdapter
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonScreenPresenter
import dagger.Module
import dagger.Provides

@Module
class DetailedReasonModule {

    /**
     * ReportEntity and ReportUserInteractor are not provided here and must come from the parent
     * graph.
     */
    @Provides
    fun providePresenter(
        reportEntity: ReportEntity,
        interactor: ReportUserInteractor,
        router: NavCallbacks
    ): DetailedReportReasonScreenPresenter =
        DetailedReportReasonScreenPresenter(reportEntity, interactor, router)

    /**
     * Unscoped, so each request builds a new adapter.
     */
    @Provides
    fun provideRouter(router: ReportFlowActions): NavCallbacks = RouterAdapter(router)
}
