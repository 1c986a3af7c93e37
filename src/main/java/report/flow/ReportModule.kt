/*
 * Dagger module for the success report screen: it wraps the flow actions in a router and builds
 * the presenter from the report entity and that router. ReportEntity and ReportFlowActions must
 * come from the parent graph, because neither this module nor the subcomponent binds them.
 */
package report.flow

import app.reportflow.navigation.ReportFlowActions
import com.solvovia.common.report.ReportEntity
import dagger.Module
import dagger.Provides
import report.success.navigation.SuccessReportRouter
import report.success.presentation.SuccessReportPresenter
import report.success.routing.SuccessReportRouterImpl

@Module
class ReportModule {

    /**
     * Has no scope annotation, so each injection gets a new presenter.
     */
    @Provides
    fun provideReportInteractor(
        reportEntity: ReportEntity,
        router: SuccessReportRouter
    ): SuccessReportPresenter {
        return SuccessReportPresenter(
            reportEntity,
            router
        )
    }

    /**
     * Binds the SuccessReportRouter interface to the implementation that wraps ReportFlowActions.
     */
    @Provides
    fun provideReportRouter(router: ReportFlowActions): SuccessReportRouter {
        return SuccessReportRouterImpl(router)
    }
}
