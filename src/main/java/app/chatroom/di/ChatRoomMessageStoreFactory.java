/*
 * Supplies the ReplyMapper by passing MessageDescriptions to ChatRoomModule.provideReplyMapper.
 * That MessageDescriptions is the type MessageFormatterFactory produces, and the ReplyMapper goes
 * on to ChatRoomDataSourceFactory and ChatRoomPresenterFactory.
 */
package app.chatroom.di;

import app.chat.adapter.MessageDescriptions;
import chat.roomitems.ReplyMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomMessageStoreFactory implements Factory<ReplyMapper> {
  private final ChatRoomModule module;

  private final Provider<MessageDescriptions> messageFormatterProvider;

  public ChatRoomMessageStoreFactory(ChatRoomModule module,
      Provider<MessageDescriptions> messageFormatterProvider) {
    this.module = module;
    this.messageFormatterProvider = messageFormatterProvider;
  }

  @Override
  public ReplyMapper get() {
    return provideInstance(module, messageFormatterProvider.get());
  }

  public static ChatRoomMessageStoreFactory create(ChatRoomModule module,
      Provider<MessageDescriptions> messageFormatterProvider) {
    return new ChatRoomMessageStoreFactory(module, messageFormatterProvider);
  }

  /**
   * Fails with NullPointerException through checkNotNullFromProvides when the module returns null,
   * so a ReplyMapper returned here is never null.
   */
  public static ReplyMapper provideInstance(ChatRoomModule module,
      MessageDescriptions messageDescriptions) {
    return Preconditions.checkNotNullFromProvides(module.provideReplyMapper(messageDescriptions));
  }
}
