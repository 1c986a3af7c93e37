/*
 * Builds the EventsServiceController through CurrentUserModule2.provideEventsServiceController
 * from ten dependencies, the most of any factory here. They are the SDK, the current-user and
 * users services, the users DAO, feed-user changes, chat messages, chats, a FileProvider2, contact
 * requests and RxWorkers. Each is held as a Provider. get resolves all ten in the module method's
 * parameter order, left to right, before delegating to the static provideEventsServiceController.
 * That static method is where the module is called, and it turns a null result into a
 * NullPointerException. ObserveIncomingReactionsUseCaseFactory takes the controller this yields.
 */
package app.di;

import app.di.domain.ChatsDao;
import app.feedusers.FeedUserChangesRepository;
import app.messages.ChatMessagesRepository;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.data.contacts.ContactRequestsDao;
import com.solvovia.common.data.users.users.UsersDao;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.events.EventsServiceController;
import com.solvovia.common.domain.users.UsersService;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import files.FileProvider2;

import javax.inject.Provider;

public final class EventsServiceControllerFactory implements Factory<EventsServiceController> {
  private final CurrentUserModule2 module;

  private final Provider<SoulSdk> sdkProvider;

  /**
   * CurrentUserService and UsersService both reach the controller here. Each is also built by its
   * own factory in this package: CurrentUserServiceFactory and UsersServiceFactory.
   */
  private final Provider<CurrentUserService> currentUserServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  /**
   * UsersDaoFactory in this package yields this type by combining a UsersCache and a
   * UsersRemoteSource.
   */
  private final Provider<UsersDao> usersDaoProvider;

  /**
   * Field names differ from their types: usersStateRepository holds FeedUserChangesRepository,
   * eventsRepository ChatMessagesRepository, eventsLocalSource ChatsDao, appStorage FileProvider2
   * and contactsRepository ContactRequestsDao.
   */
  private final Provider<FeedUserChangesRepository> usersStateRepositoryProvider;

  private final Provider<ChatMessagesRepository> eventsRepositoryProvider;

  private final Provider<ChatsDao> eventsLocalSourceProvider;

  private final Provider<FileProvider2> appStorageProvider;

  private final Provider<ContactRequestsDao> contactsRepositoryProvider;

  private final Provider<RxWorkers> schedulersProvider;

  public EventsServiceControllerFactory(CurrentUserModule2 module,
      Provider<SoulSdk> sdkProvider, Provider<CurrentUserService> currentUserServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<UsersDao> usersDaoProvider,
      Provider<FeedUserChangesRepository> usersStateRepositoryProvider,
      Provider<ChatMessagesRepository> eventsRepositoryProvider,
      Provider<ChatsDao> eventsLocalSourceProvider,
      Provider<FileProvider2> appStorageProvider,
      Provider<ContactRequestsDao> contactsRepositoryProvider,
      Provider<RxWorkers> schedulersProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.currentUserServiceProvider = currentUserServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.usersStateRepositoryProvider = usersStateRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.eventsLocalSourceProvider = eventsLocalSourceProvider;
    this.appStorageProvider = appStorageProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public EventsServiceController get() {
    // Every call resolves all ten providers again. Whether that yields fresh or shared instances
    // depends on the providers handed to the constructor, not on this class.
    return provideEventsServiceController(module, sdkProvider.get(),
        currentUserServiceProvider.get(), usersServiceProvider.get(), usersDaoProvider.get(),
        usersStateRepositoryProvider.get(), eventsRepositoryProvider.get(),
        eventsLocalSourceProvider.get(), appStorageProvider.get(), contactsRepositoryProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static counterpart to the constructor with the same parameter order. Every parameter has a
   * distinct Provider type, so a misordered call fails to compile rather than wiring the wrong
   * dependency.
   */
  public static EventsServiceControllerFactory create(CurrentUserModule2 module,
      Provider<SoulSdk> sdkProvider, Provider<CurrentUserService> currentUserServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<UsersDao> usersDaoProvider,
      Provider<FeedUserChangesRepository> usersStateRepositoryProvider,
      Provider<ChatMessagesRepository> eventsRepositoryProvider,
      Provider<ChatsDao> eventsLocalSourceProvider,
      Provider<FileProvider2> appStorageProvider,
      Provider<ContactRequestsDao> contactsRepositoryProvider,
      Provider<RxWorkers> schedulersProvider) {
    return new EventsServiceControllerFactory(module, sdkProvider, currentUserServiceProvider, usersServiceProvider, usersDaoProvider, usersStateRepositoryProvider, eventsRepositoryProvider, eventsLocalSourceProvider, appStorageProvider, contactsRepositoryProvider, schedulersProvider);
  }

  public static EventsServiceController provideEventsServiceController(CurrentUserModule2 module,
      SoulSdk sdk, CurrentUserService currentUserService, UsersService usersService,
      UsersDao usersDao, FeedUserChangesRepository usersStateRepository,
      ChatMessagesRepository eventsRepository, ChatsDao eventsLocalSource,
      FileProvider2 appStorage, ContactRequestsDao contactsRepository, RxWorkers schedulers) {
    // Arguments pass through unchecked; only the module's return value is tested for null.
    return Preconditions.checkNotNullFromProvides(module.provideEventsServiceController(sdk, currentUserService, usersService, usersDao, usersStateRepository, eventsRepository, eventsLocalSource, appStorage, contactsRepository, schedulers));
  }
}
