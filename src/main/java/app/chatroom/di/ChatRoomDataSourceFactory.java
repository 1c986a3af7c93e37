/*
 * Supplies the RoomItemMapper for the chat room by passing a Context, UserPreferences,
 * DateFormatter, MessageDescriptions and ReplyMapper to ChatRoomModule.provideMessagesMapper. Its
 * DateFormatter, MessageDescriptions and ReplyMapper inputs are the types that
 * DateFormatterFactory, MessageFormatterFactory and ChatRoomMessageStoreFactory produce. The
 * resulting RoomItemMapper is what MessagesPagedListProviderFactory consumes.
 */
package app.chatroom.di;

import android.content.Context;

import app.chat.adapter.MessageDescriptions;
import app.storage.UserPreferences;
import chat.roomitems.ReplyMapper;
import chat.roomitems.RoomItemMapper;
import com.solvovia.hole.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomDataSourceFactory implements Factory<RoomItemMapper> {
  private final ChatRoomModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the UserPreferences passed as the second module argument.
   */
  private final Provider<UserPreferences> eventsProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<MessageDescriptions> messageFormatterProvider;

  /**
   * Yields the ReplyMapper passed last to the module.
   */
  private final Provider<ReplyMapper> messageStoreProvider;

  public ChatRoomDataSourceFactory(ChatRoomModule module, Provider<Context> contextProvider,
      Provider<UserPreferences> eventsProvider, Provider<DateFormatter> dateFormatterProvider,
      Provider<MessageDescriptions> messageFormatterProvider,
      Provider<ReplyMapper> messageStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventsProvider = eventsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.messageFormatterProvider = messageFormatterProvider;
    this.messageStoreProvider = messageStoreProvider;
  }

  /**
   * Resolves all five providers in argument order before the module runs, so a failure in any of
   * them means provideMessagesMapper is never reached.
   */
  @Override
  public RoomItemMapper get() {
    return provideInstance(module, contextProvider.get(), eventsProvider.get(), dateFormatterProvider.get(), messageFormatterProvider.get(), messageStoreProvider.get());
  }

  public static ChatRoomDataSourceFactory create(ChatRoomModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> eventsProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<MessageDescriptions> messageFormatterProvider,
      Provider<ReplyMapper> messageStoreProvider) {
    return new ChatRoomDataSourceFactory(module, contextProvider, eventsProvider, dateFormatterProvider, messageFormatterProvider, messageStoreProvider);
  }

  /**
   * Static entry that takes resolved instances instead of providers. checkNotNullFromProvides
   * throws NullPointerException if the module returns null, so callers never receive a null
   * mapper.
   */
  public static RoomItemMapper provideInstance(ChatRoomModule module, Context context,
      UserPreferences userPreferences, DateFormatter dateFormatter,
      MessageDescriptions messageDescriptions, ReplyMapper replyMapper) {
    return Preconditions.checkNotNullFromProvides(module.provideMessagesMapper(context, userPreferences, dateFormatter, messageDescriptions, replyMapper));
  }
}
