/*
 * Dagger module for user data and like/reaction observation. UsersService is a singleton built
 * from the DAOs, the listener holder and the feed-change repository. The use cases are unscoped
 * and built fresh for each injection. ObserveLikesInfoUseCase depends on
 * ObserveIncomingReactionsUseCase, which wraps EventsServiceController. Because UsersService
 * itself does not need the events controller, the chain has no dependency cycle.
 */
package app.di

import app.di.domain.ChatsDao
import app.feedusers.FeedUserChangesRepository
import com.solvovia.common.data.reactions.ReactionsDao
import com.solvovia.common.data.users.likes.LikesDao
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.CurrentUserUpdatesUseCase
import com.solvovia.common.domain.events.EventsServiceController
import com.solvovia.common.domain.users.ObserveIncomingReactionsUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.common.domain.users.UserListenersHolder
import com.solvovia.common.domain.users.UsersService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class UsersModule2 {
    /**
     * Unscoped, so each consumer gets its own CurrentUserUpdatesUseCase around the shared
     * CurrentUserService.
     */
    @Provides
    fun provideUserLocationUseCase(
        service: CurrentUserService
    ): CurrentUserUpdatesUseCase =
        CurrentUserUpdatesUseCase(service)

    @Provides
    fun provideObserveLikesInfoUseCase(
        usersService: UsersService,
        reactionEventsUseCase: ObserveIncomingReactionsUseCase
    ): ObserveLikesInfoUseCase {
        return ObserveLikesInfoUseCase(
            usersService, reactionEventsUseCase
        )
    }

    @Provides
    fun provideObserveIncomingReactionsUseCase(
        eventsService: EventsServiceController
    ): ObserveIncomingReactionsUseCase {
        return ObserveIncomingReactionsUseCase(
            eventsService
        )
    }

    /**
     * The constructor arguments are positional, and userUpdatedListenerHolder comes before
     * reactionsDao, unlike the parameter order, so keep this sequence when editing.
     */
    @Provides
    @Singleton
    fun provideUsersService(
        likesDao: LikesDao,
        usersDao: UsersDao,
        chatsDao: ChatsDao,
        reactionsDao: ReactionsDao,
        userUpdatedListenerHolder: UserListenersHolder,
        feedUserUpdateHelper: FeedUserChangesRepository,
    ): UsersService = UsersService(
        likesDao,
        usersDao,
        chatsDao,
        userUpdatedListenerHolder,
        reactionsDao,
        feedUserUpdateHelper
    )
}
