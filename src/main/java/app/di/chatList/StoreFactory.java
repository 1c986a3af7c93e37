/*
 * Supplies the ChatListItemMapper built by ChatListModule.provideRequestTextFormatter from a
 * Context, a DateFormatter, a ContactRequestDescriber and UserPreferences. DateFormatterFactory
 * and ChatStorageFactory produce the DateFormatter and ContactRequestDescriber types, so this
 * factory's inputs include their outputs. get resolves all four providers on each call and passes
 * them to the static provideStore, which throws if the module returns null.
 */
package app.di.chatList;

import app.chat.adapter.ContactRequestDescriber;

import android.content.Context;

import com.solvovia.hole.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.storage.UserPreferences;
import chatlist.ui.ChatListItemMapper;

public final class StoreFactory implements Factory<ChatListItemMapper> {
  private final ChatListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DateFormatter> formatterProvider;

  /**
   * storageProvider holds a ContactRequestDescriber; its name matches provideChatStorage, the
   * method that returns that type.
   */
  private final Provider<ContactRequestDescriber> storageProvider;

  private final Provider<UserPreferences> settingsProvider;

  public StoreFactory(
      ChatListModule module,
      Provider<Context> contextProvider,
      Provider<DateFormatter> formatterProvider,
      Provider<ContactRequestDescriber> storageProvider,
      Provider<UserPreferences> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.formatterProvider = formatterProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChatListItemMapper get() {
    return provideStore(
        module,
        contextProvider.get(),
        formatterProvider.get(),
        storageProvider.get(),
        settingsProvider.get());
  }

  /**
   * Arguments go to the module in the order context, formatter, storage, settings, so keep that
   * order if the module signature changes.
   */
  public static ChatListItemMapper provideStore(
      ChatListModule instance,
      Context context,
      DateFormatter formatter,
      ContactRequestDescriber storage,
      UserPreferences settings) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRequestTextFormatter(context, formatter, storage, settings));
  }

  public static StoreFactory create(
      ChatListModule module,
      Provider<Context> contextProvider,
      Provider<DateFormatter> formatterProvider,
      Provider<ContactRequestDescriber> storageProvider,
      Provider<UserPreferences> settingsProvider) {
    return new StoreFactory(
        module, contextProvider, formatterProvider, storageProvider, settingsProvider);
  }
}
