/*
 * Supplies the DateFormatter built by ChatListModule.provideDateFormatter from a Context. get
 * resolves the Context on every call and passes it to the static provideDateFormatter, which
 * throws if the module returns null. StoreFactory and ChatListPresenterFactory both take a
 * DateFormatter, the type produced here.
 */
package app.di.chatList;

import android.content.Context;

import com.solvovia.hole.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DateFormatterFactory implements Factory<DateFormatter> {
  private final ChatListModule module;

  private final Provider<Context> contextProvider;

  public DateFormatterFactory(ChatListModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(module, contextProvider.get());
  }

  public static DateFormatter provideDateFormatter(ChatListModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatter(context));
  }

  public static DateFormatterFactory create(
      ChatListModule module, Provider<Context> contextProvider) {
    return new DateFormatterFactory(module, contextProvider);
  }
}
