/*
 * Supplies MessageDescriptions by passing a Context and a DateFormatter to
 * ChatRoomModule.provideResourceProvider. Its DateFormatter input is the type DateFormatterFactory
 * makes. Its output feeds ChatRoomMessageStoreFactory, ChatRoomDataSourceFactory and
 * ChatRoomPresenterFactory.
 */
package app.chatroom.di;

import android.content.Context;

import app.chat.adapter.MessageDescriptions;
import com.solvovia.hole.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageFormatterFactory implements Factory<MessageDescriptions> {
  private final ChatRoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public MessageFormatterFactory(ChatRoomModule module, Provider<Context> contextProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Calls the Context provider before the DateFormatter provider, following Java's left-to-right
   * argument order.
   */
  @Override
  public MessageDescriptions get() {
    return provideInstance(module, contextProvider.get(), dateFormatterProvider.get());
  }

  /**
   * A null from provideResourceProvider surfaces as a NullPointerException via
   * checkNotNullFromProvides.
   */
  public static MessageDescriptions provideInstance(ChatRoomModule module, Context context,
      DateFormatter dateFormatter) {
    return Preconditions.checkNotNullFromProvides(module.provideResourceProvider(context, dateFormatter));
  }

  public static MessageFormatterFactory create(ChatRoomModule module,
      Provider<Context> contextProvider, Provider<DateFormatter> dateFormatterProvider) {
    return new MessageFormatterFactory(module, contextProvider, dateFormatterProvider);
  }
}
