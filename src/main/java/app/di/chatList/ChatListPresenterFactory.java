/*
 * Supplies the ChatListViewModelFactory built by ChatListModule.provideChatListPresenter from
 * twelve dependencies. The constructor, or create, stores the module and one provider per
 * dependency, and nothing is resolved until get. get pulls a value from every provider on each
 * call and passes them to the static provideChatListPresenter. That method forwards them to the
 * module and throws if the module returns null. ResourceProvider, DateFormatter and ChatRouting
 * are among the inputs, and they are the types that ChatListHelperFactory, DateFormatterFactory
 * and EntityFactory produce.
 */
package app.di.chatList;

import app.avatar.AvatarMapper;

import com.solvovia.common.arch.ExceptionHandlingScope;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase;
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase;
import com.solvovia.common.report.DeleteChatUseCase;
import com.solvovia.hole.common.DateFormatter;
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListViewModelFactory;
import com.solvovia.hole.screen.chats.chatList.presentation.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.domain.ChatsService;

import app.feedusers.DistanceFactory;

import javax.inject.Provider;

import app.chat.routing.ChatRouting;

public final class ChatListPresenterFactory implements Factory<ChatListViewModelFactory> {
  private final ChatListModule module;

  private final Provider<ChatsService> repositoryProvider;

  private final Provider<ObserveRequestStateUseCase> requestStateProvider;

  private final Provider<CurrentUserService> currentUserProvider;

  private final Provider<ObserveLikesInfoUseCase> likesInfoProvider;

  private final Provider<DeleteChatUseCase> deleteChatProvider;

  /**
   * navigatorProvider, settingsProvider and storeProvider hold an AvatarMapper, a DistanceFactory
   * and a ChatRouting respectively. The declared type, not the field name, decides which binding
   * feeds each field.
   */
  private final Provider<AvatarMapper> navigatorProvider;

  private final Provider<DateFormatter> formatterProvider;

  private final Provider<DistanceFactory> settingsProvider;

  private final Provider<ChatRouting> storeProvider;

  private final Provider<RxWorkers> archProvider;

  private final Provider<ResourceProvider> helperProvider;

  private final Provider<ExceptionHandlingScope> archCoreProvider;

  public ChatListPresenterFactory(
      ChatListModule module,
      Provider<ChatsService> repositoryProvider,
      Provider<ObserveRequestStateUseCase> requestStateProvider,
      Provider<CurrentUserService> currentUserProvider,
      Provider<ObserveLikesInfoUseCase> likesInfoProvider,
      Provider<DeleteChatUseCase> deleteChatProvider,
      Provider<AvatarMapper> navigatorProvider,
      Provider<DateFormatter> formatterProvider,
      Provider<DistanceFactory> settingsProvider,
      Provider<ChatRouting> storeProvider,
      Provider<RxWorkers> archProvider,
      Provider<ResourceProvider> helperProvider,
      Provider<ExceptionHandlingScope> archCoreProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.requestStateProvider = requestStateProvider;
    this.currentUserProvider = currentUserProvider;
    this.likesInfoProvider = likesInfoProvider;
    this.deleteChatProvider = deleteChatProvider;
    this.navigatorProvider = navigatorProvider;
    this.formatterProvider = formatterProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.archProvider = archProvider;
    this.helperProvider = helperProvider;
    this.archCoreProvider = archCoreProvider;
  }

  @Override
  public ChatListViewModelFactory get() {
    // No result is cached here: each get resolves all twelve providers again and calls the module
    // again.
    return provideChatListPresenter(
        module,
        repositoryProvider.get(),
        requestStateProvider.get(),
        currentUserProvider.get(),
        likesInfoProvider.get(),
        deleteChatProvider.get(),
        navigatorProvider.get(),
        formatterProvider.get(),
        settingsProvider.get(),
        storeProvider.get(),
        archProvider.get(),
        helperProvider.get(),
        archCoreProvider.get());
  }

  /**
   * Arguments are positional and must keep the module method's parameter order. For example, the
   * sixth argument, navigator, is the AvatarMapper, and the eleventh, helper, is the
   * ResourceProvider.
   */
  public static ChatListViewModelFactory provideChatListPresenter(
      ChatListModule instance,
      ChatsService repository,
      ObserveRequestStateUseCase requestState,
      CurrentUserService currentUser,
      ObserveLikesInfoUseCase likesInfo,
      DeleteChatUseCase deleteChat,
      AvatarMapper navigator,
      DateFormatter formatter,
      DistanceFactory settings,
      ChatRouting store,
      RxWorkers arch,
      ResourceProvider helper,
      ExceptionHandlingScope archCore) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideChatListPresenter(
            repository,
            requestState,
            currentUser,
            likesInfo,
            deleteChat,
            navigator,
            formatter,
            settings,
            store,
            arch,
            helper,
            archCore));
  }

  /**
   * Static entry point equivalent to the constructor; it stores the providers without calling any
   * of them.
   */
  public static ChatListPresenterFactory create(
      ChatListModule module,
      Provider<ChatsService> repositoryProvider,
      Provider<ObserveRequestStateUseCase> requestStateProvider,
      Provider<CurrentUserService> currentUserProvider,
      Provider<ObserveLikesInfoUseCase> likesInfoProvider,
      Provider<DeleteChatUseCase> deleteChatProvider,
      Provider<AvatarMapper> navigatorProvider,
      Provider<DateFormatter> formatterProvider,
      Provider<DistanceFactory> settingsProvider,
      Provider<ChatRouting> storeProvider,
      Provider<RxWorkers> archProvider,
      Provider<ResourceProvider> helperProvider,
      Provider<ExceptionHandlingScope> archCoreProvider) {
    return new ChatListPresenterFactory(
        module,
        repositoryProvider,
        requestStateProvider,
        currentUserProvider,
        likesInfoProvider,
        deleteChatProvider,
        navigatorProvider,
        formatterProvider,
        settingsProvider,
        storeProvider,
        archProvider,
        helperProvider,
        archCoreProvider);
  }
}
