/*
 * Supplies the MessagesPagedListProvider by handing a MessagesRepository2 and a RoomItemMapper to
 * ChatRoomModule.providePagedListProvider. The RoomItemMapper is the type
 * ChatRoomDataSourceFactory produces, and the result is one of ChatRoomPresenterFactory's inputs.
 */
package app.chatroom.di;

import app.messages.MessagesRepository2;
import chat.roomitems.RoomItemMapper;
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessagesPagedListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesPagedListProviderFactory implements Factory<MessagesPagedListProvider> {
  private final ChatRoomModule module;

  /**
   * Yields MessagesRepository2, the first module argument.
   */
  private final Provider<MessagesRepository2> chatRoomStoreProvider;

  /**
   * Yields the RoomItemMapper, the second module argument.
   */
  private final Provider<RoomItemMapper> messageRepositoryProvider;

  public MessagesPagedListProviderFactory(ChatRoomModule module,
      Provider<MessagesRepository2> chatRoomStoreProvider,
      Provider<RoomItemMapper> messageRepositoryProvider) {
    this.module = module;
    this.chatRoomStoreProvider = chatRoomStoreProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  /**
   * Resolves the repository before the mapper on each call. Nothing is cached, so the module runs
   * every time.
   */
  @Override
  public MessagesPagedListProvider get() {
    return provideInstance(module, chatRoomStoreProvider.get(), messageRepositoryProvider.get());
  }

  public static MessagesPagedListProviderFactory create(ChatRoomModule module,
      Provider<MessagesRepository2> chatRoomStoreProvider,
      Provider<RoomItemMapper> messageRepositoryProvider) {
    return new MessagesPagedListProviderFactory(module, chatRoomStoreProvider, messageRepositoryProvider);
  }

  /**
   * Takes resolved instances, so it can run without providers. A null from
   * providePagedListProvider ends in a NullPointerException from checkNotNullFromProvides.
   */
  public static MessagesPagedListProvider provideInstance(ChatRoomModule module,
      MessagesRepository2 messagesRepository, RoomItemMapper roomItemMapper) {
    return Preconditions.checkNotNullFromProvides(module.providePagedListProvider(messagesRepository, roomItemMapper));
  }
}
