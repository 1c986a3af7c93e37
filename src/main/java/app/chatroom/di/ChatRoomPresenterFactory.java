/*
 * Builds the ChatRoomViewModelFactory from a SavedStateRegistryOwner, ChatKey, AvatarMapper,
 * MessageDescriptions, ContactsService, ChatRoomInteractor, MessagesPagedListProvider,
 * FeaturesRepository, ChatRoomRouter, ReplyMapper and RxWorkers, handing all eleven to
 * ChatRoomModule.providePresenter. Six inputs are the output types of sibling factories:
 * SavedStateRegistryFactory, MessageFormatterFactory, ChatRoomInteractorFactory,
 * MessagesPagedListProviderFactory, ChatRoomNavigatorFactory and ChatRoomMessageStoreFactory.
 * get() resolves every provider and forwards through the static provideInstance.
 */
package app.chatroom.di;

import app.avatar.AvatarMapper;
import app.chat.adapter.MessageDescriptions;
import app.chatroom.router.ChatRoomRouter;
import chat.model.ChatKey;
import chat.roomitems.ReplyMapper;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.domain.contacts.ContactsService;
import com.solvovia.common.features.data.FeaturesRepository;
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor;
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomViewModelFactory;
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessagesPagedListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomPresenterFactory implements Factory<ChatRoomViewModelFactory> {
  private final ChatRoomModule module;

  /**
   * Yields the SavedStateRegistryOwner, the first module argument, the type
   * SavedStateRegistryFactory derives from the fragment.
   */
  private final Provider<androidx.savedstate.SavedStateRegistryOwner> savedStateProvider;

  /**
   * Yields the ChatKey passed second to the module.
   */
  private final Provider<ChatKey> preferencesProvider;

  /**
   * Yields the AvatarMapper, the third module argument.
   */
  private final Provider<AvatarMapper> resourcesProvider;

  private final Provider<MessageDescriptions> messageFormatterProvider;

  private final Provider<ContactsService> contactsProvider;

  private final Provider<ChatRoomInteractor> interactorProvider;

  private final Provider<MessagesPagedListProvider> messagesProvider;

  /**
   * Yields the FeaturesRepository, the eighth module argument.
   */
  private final Provider<FeaturesRepository> dataSourceProvider;

  private final Provider<ChatRoomRouter> navigatorProvider;

  private final Provider<ReplyMapper> messageStoreProvider;

  /**
   * Yields RxWorkers, the final module argument.
   */
  private final Provider<RxWorkers> viewModelFactoryProvider;

  /**
   * Only stores the providers. None is called until get(), so building this factory does not yet
   * require the fragment or any service.
   */
  public ChatRoomPresenterFactory(ChatRoomModule module,
      Provider<androidx.savedstate.SavedStateRegistryOwner> savedStateProvider,
      Provider<ChatKey> preferencesProvider, Provider<AvatarMapper> resourcesProvider,
      Provider<MessageDescriptions> messageFormatterProvider,
      Provider<ContactsService> contactsProvider,
      Provider<ChatRoomInteractor> interactorProvider,
      Provider<MessagesPagedListProvider> messagesProvider,
      Provider<FeaturesRepository> dataSourceProvider,
      Provider<ChatRoomRouter> navigatorProvider,
      Provider<ReplyMapper> messageStoreProvider,
      Provider<RxWorkers> viewModelFactoryProvider) {
    this.module = module;
    this.savedStateProvider = savedStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.messageFormatterProvider = messageFormatterProvider;
    this.contactsProvider = contactsProvider;
    this.interactorProvider = interactorProvider;
    this.messagesProvider = messagesProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Resolves every provider, saved state first and RxWorkers last, before providePresenter runs.
   * Every call goes through all eleven providers again, since the factory stores no result.
   */
  @Override
  public ChatRoomViewModelFactory get() {
    return provideInstance(module, savedStateProvider.get(), preferencesProvider.get(), resourcesProvider.get(), messageFormatterProvider.get(), contactsProvider.get(), interactorProvider.get(), messagesProvider.get(), dataSourceProvider.get(), navigatorProvider.get(), messageStoreProvider.get(), viewModelFactoryProvider.get());
  }

  public static ChatRoomPresenterFactory create(ChatRoomModule module,
      Provider<androidx.savedstate.SavedStateRegistryOwner> savedStateProvider,
      Provider<ChatKey> preferencesProvider, Provider<AvatarMapper> resourcesProvider,
      Provider<MessageDescriptions> messageFormatterProvider,
      Provider<ContactsService> contactsProvider,
      Provider<ChatRoomInteractor> interactorProvider,
      Provider<MessagesPagedListProvider> messagesProvider,
      Provider<FeaturesRepository> dataSourceProvider,
      Provider<ChatRoomRouter> navigatorProvider,
      Provider<ReplyMapper> messageStoreProvider,
      Provider<RxWorkers> viewModelFactoryProvider) {
    return new ChatRoomPresenterFactory(module, savedStateProvider, preferencesProvider, resourcesProvider, messageFormatterProvider, contactsProvider, interactorProvider, messagesProvider, dataSourceProvider, navigatorProvider, messageStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Parameter names here do not follow their types; for example, preferences is a ChatKey and
   * viewModelFactory is RxWorkers. Arguments go to providePresenter in exactly this order, and a
   * null result triggers NullPointerException from checkNotNullFromProvides.
   */
  public static ChatRoomViewModelFactory provideInstance(ChatRoomModule module,
      androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, ChatKey preferences,
      AvatarMapper resourcesProvider, MessageDescriptions messageFormatterProvider,
      ContactsService contactsService, ChatRoomInteractor interactor,
      MessagesPagedListProvider messagesProvider, FeaturesRepository dataSourceProvider,
      ChatRoomRouter navigator, ReplyMapper messageStoreProvider, RxWorkers viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(savedStateRegistryOwner, preferences, resourcesProvider, messageFormatterProvider, contactsService, interactor, messagesProvider, dataSourceProvider, navigator, messageStoreProvider, viewModelFactory));
  }
}
