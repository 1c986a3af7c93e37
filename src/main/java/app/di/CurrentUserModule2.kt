package app.di

import app.feed.store.FeedUserStore
import app.tornerex.TorneRexRepository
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
import javax.inject.Singleton
import app.files.AppRater
import app.files.FileProvider2

internal class CurrentUserModule2(
) {

    fun provideCurrentUserService(
        currentUserDao: CurrentUserDao,
        announcementDao: AnnouncementDao,
        storedLocationDao: CurrentUserSessionStore,
        defaultAnnouncementProvider: DefaultAnnouncementProvider
    ): CurrentUserService {
        return CurrentUserService(
            currentUserDao = currentUserDao,
            announcementDao = announcementDao,
            storage = storedLocationDao,
            defaultAnnouncementProvider = defaultAnnouncementProvider
        )
    }

    /**
     * Provides LogoutUseCase. Arguments are positional, so they must stay in the order of the
     * LogoutUseCase constructor.
     */
    fun provideCurrentUserInteractor(
        currentUserService: CurrentUserService,
        userStorage: UserPreferences,
        consentLocalStorage: ConsentStorage,
        usersService: UsersService,
        requestStateUseCase: ObserveRequestStateUseCase,
        torneRexCache: FeedUserStore,
        workerLauncher: AppRater
    ): LogoutUseCase {
        return LogoutUseCase(
            currentUserService,
            userStorage,
            consentLocalStorage,
            usersService,
            requestStateUseCase,
            torneRexCache,
            workerLauncher
        )
    }

    /**
     * ObserveRequestStateUseCase needs only CurrentUserService, the same service that
     * LogoutUseCase receives above.
     */
    fun provideObserveRequestStateUseCase(
        currentUserService: CurrentUserService,
    ): ObserveRequestStateUseCase {
        return ObserveRequestStateUseCase(
            currentUserService
        )
    }

    @Singleton
    fun provideEventsServiceController(
        sdk: SoulSdk,
        currentUserService: CurrentUserService,
        usersService: UsersService,
        usersDao: UsersDao,
        feedUserUpdateHelper: TorneRexRepository,
        messageService: ChatMessagesRepository,
        chatsDao: ChatsDao,
        fileProvider: FileProvider2,
        contactRequestDao: ContactRequestsDao,
        workers: RxWorkers
    ): EventsServiceController {
        // Arguments are positional and follow the EventsServiceController constructor, not this
        // parameter list. messageService comes before usersDao, and feedUserUpdateHelper sits near
        // the end. Reordering either list can swap values between compatible types.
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
