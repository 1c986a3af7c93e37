/*
 * Dagger module that builds the current-user and event services from storage, preferences and SDK
 * dependencies. CurrentUserService is a singleton, and ObserveRequestStateUseCase, LogoutUseCase
 * and EventsServiceController all receive that same instance. Dagger resolves CurrentUserService
 * before any provider that depends on it, so no call order is needed here. LogoutUseCase is
 * unscoped, while the service, the request-state use case and the events controller each exist
 * once per component.
 */
package app.di

import app.feed.store.FeedUserStore
import app.feedusers.FeedUserChangesRepository
import app.di.domain.ChatsDao
import app.messages.ChatMessagesRepository
import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.data.contacts.ContactRequestsDao
import com.solvovia.common.data.currentUser.AnnouncementDao
import com.solvovia.common.data.currentUser.CurrentUserDao
import com.solvovia.common.data.currentUser.CurrentUserSessionStore
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.LogoutUseCase
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.events.EventsServiceController
import com.solvovia.common.domain.users.UsersService
import com.solvovia.sdk.SoulSdk
import gender.codes.DefaultAnnouncementProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import worker.BackgroundJobsStarter
import files.FileProvider2
import javax.inject.Named

@Module
internal class CurrentUserModule2 {

    @Provides
    @Singleton
    fun provideCurrentUserService(
        currentUserDao: CurrentUserDao,
        announcementDao: AnnouncementDao,
        storedLocationDao: CurrentUserSessionStore,
        defaultAnnouncementProvider: DefaultAnnouncementProvider
    ): CurrentUserService {
        // Named arguments bind by name, so the CurrentUserSessionStore goes to the parameter
        // called storedLocationDao whatever the order.
        return CurrentUserService(
            currentUserDao = currentUserDao,
            announcementDao = announcementDao,
            storedLocationDao = storedLocationDao,
            announcementProvider = defaultAnnouncementProvider
        )
    }

    @Provides
    fun provideCurrentUserInteractor(
        currentUserService: CurrentUserService,
        userStorage: UserPreferences,
        @Named("local") consentLocalStorage: ConsentStorage,
        usersService: UsersService,
        requestStateUseCase: ObserveRequestStateUseCase,
        feedUserStore: FeedUserStore,
        workerLauncher: BackgroundJobsStarter
    ): LogoutUseCase {
        return LogoutUseCase(
            currentUserService,
            userStorage,
            consentLocalStorage,
            usersService,
            requestStateUseCase,
            feedUserStore,
            workerLauncher
        )
    }

    @Provides
    @Singleton
    fun provideObserveRequestStateUseCase(
        currentUserService: CurrentUserService,
    ): ObserveRequestStateUseCase {
        return ObserveRequestStateUseCase(
            currentUserService
        )
    }

    @Provides
    @Singleton
    fun provideEventsServiceController(
        sdk: SoulSdk,
        currentUserService: CurrentUserService,
        usersService: UsersService,
        usersDao: UsersDao,
        feedUserUpdateHelper: FeedUserChangesRepository,
        messageService: ChatMessagesRepository,
        chatsDao: ChatsDao,
        fileProvider: FileProvider2,
        contactRequestDao: ContactRequestsDao,
        workers: RxWorkers
    ): EventsServiceController {
        // The arguments are positional and their order differs from the parameter list:
        // messageService comes before usersDao, and feedUserUpdateHelper comes second to last.
        // Reordering them to match the parameters would pass values into the wrong constructor
        // slots, or fail type checking.
        return EventsServiceController(
            sdk,
            currentUserService,
            usersService,
            messageService,
            usersDao,
            chatsDao,
            fileProvider,
            contactRequestDao,
            feedUserUpdateHelper,
            workers
        )
    }
}
