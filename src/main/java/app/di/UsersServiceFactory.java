/*
 * get resolves all six providers left to right, in the module's parameter order, and hands the
 * values to the static provideUsersService. That method is the only place UsersModule2 is called,
 * and it throws NullPointerException if the module returns null. EventsServiceControllerFactory
 * takes UsersDao, ChatsDao and FeedUserChangesRepository as well as this UsersService, so that
 * controller gets those three types both directly and through the service.
 */
package app.di;

import app.di.domain.ChatsDao;
import app.feedusers.FeedUserChangesRepository;
import com.solvovia.common.data.reactions.ReactionsDao;
import com.solvovia.common.data.users.likes.LikesDao;
import com.solvovia.common.data.users.users.UsersDao;
import com.solvovia.common.domain.users.UserListenersHolder;
import com.solvovia.common.domain.users.UsersService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields the UsersService from UsersModule2 and six dependencies: the likes, users, chats and
 * reactions DAOs, a UserListenersHolder and the FeedUserChangesRepository.
 * EventsServiceControllerFactory and ObserveLikesInfoUseCaseFactory both take this type.
 */
public final class UsersServiceFactory implements Factory<UsersService> {
  private final UsersModule2 module;

  private final Provider<LikesDao> likesDaoProvider;

  private final Provider<UsersDao> usersDaoProvider;

  /**
   * Named eventsCacheProvider but typed ChatsDao; it is the module's third argument.
   */
  private final Provider<ChatsDao> eventsCacheProvider;

  private final Provider<ReactionsDao> reactionsDaoProvider;

  /**
   * Named usersStoreProvider but typed UserListenersHolder; it goes fifth to the module.
   */
  private final Provider<UserListenersHolder> usersStoreProvider;

  private final Provider<FeedUserChangesRepository> usersStateRepositoryProvider;

  public UsersServiceFactory(UsersModule2 module, Provider<LikesDao> likesDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ChatsDao> eventsCacheProvider,
      Provider<ReactionsDao> reactionsDaoProvider,
      Provider<UserListenersHolder> usersStoreProvider,
      Provider<FeedUserChangesRepository> usersStateRepositoryProvider) {
    this.module = module;
    this.likesDaoProvider = likesDaoProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.eventsCacheProvider = eventsCacheProvider;
    this.reactionsDaoProvider = reactionsDaoProvider;
    this.usersStoreProvider = usersStoreProvider;
    this.usersStateRepositoryProvider = usersStateRepositoryProvider;
  }

  @Override
  public UsersService get() {
    // Each call resolves all six providers again and repeats the module call; this class keeps no
    // result between calls.
    return provideUsersService(module, likesDaoProvider.get(), usersDaoProvider.get(), eventsCacheProvider.get(), reactionsDaoProvider.get(), usersStoreProvider.get(), usersStateRepositoryProvider.get());
  }

  public static UsersServiceFactory create(UsersModule2 module,
      Provider<LikesDao> likesDaoProvider, Provider<UsersDao> usersDaoProvider,
      Provider<ChatsDao> eventsCacheProvider, Provider<ReactionsDao> reactionsDaoProvider,
      Provider<UserListenersHolder> usersStoreProvider,
      Provider<FeedUserChangesRepository> usersStateRepositoryProvider) {
    return new UsersServiceFactory(module, likesDaoProvider, usersDaoProvider, eventsCacheProvider, reactionsDaoProvider, usersStoreProvider, usersStateRepositoryProvider);
  }

  public static UsersService provideUsersService(UsersModule2 module, LikesDao likesDao,
      UsersDao usersDao, ChatsDao eventsCache, ReactionsDao reactionsDao,
      UserListenersHolder usersStore, FeedUserChangesRepository usersStateRepository) {
    // Arguments are forwarded unchecked; only the module's return value is null-checked.
    return Preconditions.checkNotNullFromProvides(module.provideUsersService(likesDao, usersDao, eventsCache, reactionsDao, usersStore, usersStateRepository));
  }
}
