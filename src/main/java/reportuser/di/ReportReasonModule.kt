/*
 * Wires the report-reason screen's presenter from the report entity, the report interactor, a
 * reason list provider and a router. The module binds the provider and the router itself.
 * ReportEntity, ReportUserInteractor, Context and ReportFlowActions must come from the enclosing
 * graph.
 */
package reportuser.di

import android.content.Context
import com.solvovia.common.report.ReportEntity
import com.solvovia.common.report.ReportUserInteractor
import com.solvovia.hole.screen.reportUserFlow.reason.ReasonScreenPresenter
import app.reportflow.navigation.ReportFlowActions
import dagger.Module
import dagger.Provides
import report.router.ReportReasonRouter
import onboarding.location.router.OnboardingLocationRouterAdapter
import report.reason.ReportReasonsProvider
import ui.report.reason.ReportReasonMapper

@Module
class ReportReasonModule {

    /**
     * The provider is passed as reasonModelFactory, and the presenter gets it as its last
     * constructor argument.
     */
    @Provides
    fun providePresenter(
        reportEntity: ReportEntity,
        interactor: ReportUserInteractor,
        router: ReportReasonRouter,
        reasonModelFactory: ReportReasonsProvider,
    ): ReasonScreenPresenter =
        ReasonScreenPresenter(reportEntity, interactor, router, reasonModelFactory)

    /**
     * The reason list comes from ReportReasonMapper, which is given the injected Context.
     */
    @Provides
    fun provideReasonModelFactory(context: Context): ReportReasonsProvider {
        return ReportReasonMapper(context)
    }

    /**
     * Exposes the report flow actions as a ReportReasonRouter through
     * OnboardingLocationRouterAdapter.
     */
    @Provides
    fun provideReasonRouter(router: ReportFlowActions): ReportReasonRouter {
        return OnboardingLocationRouterAdapter(router)
    }

}
