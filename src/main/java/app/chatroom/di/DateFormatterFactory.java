/*
 * Supplies the DateFormatter that ChatRoomModule.provideDateFormatter builds from an Android
 * Context. MessageFormatterFactory and ChatRoomDataSourceFactory both take this type, so it sits
 * at the bottom of the chat room formatting chain.
 */
package app.chatroom.di;

import android.content.Context;

import com.solvovia.hole.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DateFormatterFactory implements Factory<DateFormatter> {
  private final ChatRoomModule module;

  private final Provider<Context> contextProvider;

  public DateFormatterFactory(ChatRoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the Context provider afresh on every call, so each get() reaches the module again. This
   * factory keeps no result.
   */
  @Override
  public DateFormatter get() {
    return provideInstance(module, contextProvider.get());
  }

  public static DateFormatterFactory create(ChatRoomModule module,
      Provider<Context> contextProvider) {
    return new DateFormatterFactory(module, contextProvider);
  }

  public static DateFormatter provideInstance(ChatRoomModule module, Context context) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before return.
    return Preconditions.checkNotNullFromProvides(module.provideDateFormatter(context));
  }
}
