/*
 * Dagger module supplying the main feed screen's view model factory. The factory is built from the
 * likes-info and current-user-update use cases, a router and Rx workers, and the module also
 * provides the AuthFlowView router that factory needs.
 */
package feed.di

import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserUpdatesUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.hole.screen.feed.presentation.FeedMainViewModelFactory
import dagger.Module
import dagger.Provides
import app.authflow.view.AuthFlowView
import navigation.ChatNavigationAdapter
import navigation.MainFlowNavigator

@Module
class FeedPresenterModule {
    @Provides
    fun providePresenter(
        observeLikesInfoUseCase: ObserveLikesInfoUseCase,
        observeAnnouncementUnPublishedUseCase: CurrentUserUpdatesUseCase,
        router: AuthFlowView,
        workers: RxWorkers
    ) = FeedMainViewModelFactory(
        observeLikesInfoUseCase,
        observeAnnouncementUnPublishedUseCase,
        router,
        workers
    )

    /**
     * This mirrors FeedModule's provideRouter; being unscoped, it wraps the navigator in a new
     * adapter per request.
     */
    @Provides
    fun provideRouter(navigator: MainFlowNavigator): AuthFlowView = ChatNavigationAdapter(navigator)
}
