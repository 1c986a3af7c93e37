/*
 * Builds the main flow's interactor and presenter; the presenter takes the interactor from the
 * provider above, along with the navigator, the initial tab and the background job starter.
 */
package mainflow

import android.content.Context
import app.telephony.TelephonyCountryProvider
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.hole.screen.mainFlow.MainFlowPresenter
import com.solvovia.hole.screen.mainFlow.domain.MainFlowInteractor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import navigation.MainFlowNavigator
import storage.prefs.AnalyticsStore
import worker.BackgroundJobsStarter

@Module
class MainFlowModule {

    /**
     * Makes a new TelephonyCountryProvider from the context for each interactor instead of asking
     * the graph for one; neither provider is scoped, so each injection gets new objects.
     */
    @Provides
    fun provideMainFlowInteractor(
        analyticsStore: AnalyticsStore,
        currentUserService: CurrentUserService,
        context: Context,
        workers: RxWorkers
    ): MainFlowInteractor = MainFlowInteractor(analyticsStore, currentUserService, TelephonyCountryProvider(context), workers)

    /**
     * initialTab is the tab that the main flow was opened for (1001 feed, 1002 chats, 1004
     * profile), or null.
     */
    @Provides
    fun provideMainFlowPresenter(
        router: MainFlowNavigator,
        @Named("initialTab") initialTab: Int?,
        workerLauncher: BackgroundJobsStarter,
        interactor: MainFlowInteractor
    ): MainFlowPresenter = MainFlowPresenter(router, initialTab, workerLauncher, interactor)
}
