/*
 * Dagger module that wires the feed screen's domain and presentation objects for one feed mode.
 * The likesMode flag is fixed at construction. It picks the retriever, configures the holder,
 * becomes the interactor's shouldRemoveLikes, and is passed to the presenter factory, so one
 * module instance serves either the likes list or the general feed. The interactor from
 * provideInteractor feeds provideViewModel, which also takes the router from provideRouter and the
 * mapper from provideAvatarMapper.
 */
package feed.di

import android.content.Context
import app.avatar.AvatarMapper
import app.feed.store.FeedUserStore
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.users.UsersService
import com.solvovia.hole.screen.feed.domain.FeedController
import com.solvovia.hole.screen.feed.domain.FeedInteractor
import com.solvovia.hole.screen.feed.domain.UsersHolder
import com.solvovia.hole.screen.feed.domain.impl.FeedInteractorImpl
import com.solvovia.hole.screen.feed.domain.impl.FeedUsersRetriever
import com.solvovia.hole.screen.feed.domain.impl.LikesUsersRetriever
import com.solvovia.hole.screen.feed.presentation.FeedPresenterFactory
import dagger.Module
import dagger.Provides
import feed.FeedFilterManager
import feed.FeedService
import app.authflow.view.AuthFlowView
import com.solvovia.hole.app.GenderResIdProvider
import navigation.ChatNavigationAdapter
import navigation.MainFlowNavigator
import app.feedusers.FeedUserChangesRepository

@Module
class FeedModule(private val likesMode: Boolean) {

    @Provides
    fun provideInteractor(
        observeRequestStateUseCase: ObserveRequestStateUseCase,
        feedService: FeedService,
        feedUserUpdateHelper: FeedUserChangesRepository,
        usersService: UsersService,
        currentUserService: CurrentUserService,
        filterManager: FeedFilterManager,
        feedUserStore: FeedUserStore,
    ): FeedInteractor {
        // The holder gets the same flag as the retriever and the interactor, so all three agree on
        // the mode.
        val usersHolder = UsersHolder(likesMode)
        // Only the likes retriever needs FeedUserChangesRepository; the general feed retriever uses
        // FeedService alone.
        val usersRetriever: FeedController = if (likesMode) {
            LikesUsersRetriever(feedService, feedUserUpdateHelper)
        } else {
            FeedUsersRetriever(feedService)
        }
        // The same flag becomes shouldRemoveLikes; for example, likesMode = true yields a
        // LikesUsersRetriever with shouldRemoveLikes = true. feedUserStore is injected as the
        // interactor's usersCache.
        return FeedInteractorImpl(
            shouldRemoveLikes = likesMode,
            feedUserUpdateHelper = feedUserUpdateHelper,
            observeRequestStateUseCase = observeRequestStateUseCase,
            usersService = usersService,
            currentUserService = currentUserService,
            filterManager = filterManager,
            usersHolder = usersHolder,
            usersRetriever = usersRetriever,
            usersCache = feedUserStore,
        )
    }

    /**
     * Returns the factory rather than a view model, and the binding type is inferred from the
     * expression, so Dagger binds FeedPresenterFactory.
     */
    @Provides
    fun provideViewModel(
        context: Context,
        interactor: FeedInteractor,
        router: AuthFlowView,
        avatarGenerator: AvatarMapper,
    ) = FeedPresenterFactory(context, likesMode, interactor, router, avatarGenerator)

    @Provides
    fun provideAvatarMapper(): AvatarMapper = AvatarMapper(GenderResIdProvider())

    /**
     * The method is unscoped, so each injection builds a new ChatNavigationAdapter around the
     * injected MainFlowNavigator.
     */
    @Provides
    fun provideRouter(navigator: MainFlowNavigator): AuthFlowView = ChatNavigationAdapter(navigator)
}
