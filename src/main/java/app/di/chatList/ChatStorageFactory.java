/*
 * Supplies the ContactRequestDescriber built by ChatListModule.provideRequestTextCreator from a
 * Context and UserPreferences. get resolves both providers on every call and passes them to the
 * static provideChatStorage, which throws if the module returns null. StoreFactory takes this same
 * type through its storageProvider.
 */
package app.di.chatList;

import app.chat.adapter.ContactRequestDescriber;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.storage.UserPreferences;

public final class ChatStorageFactory implements Factory<ContactRequestDescriber> {
  private final ChatListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> settingsProvider;

  public ChatStorageFactory(
      ChatListModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ContactRequestDescriber get() {
    // Context is fetched before UserPreferences, matching the parameter order of
    // provideChatStorage and of the module method.
    return provideChatStorage(module, contextProvider.get(), settingsProvider.get());
  }

  public static ContactRequestDescriber provideChatStorage(
      ChatListModule instance, Context context, UserPreferences settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestTextCreator(context, settings));
  }

  public static ChatStorageFactory create(
      ChatListModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> settingsProvider) {
    return new ChatStorageFactory(module, contextProvider, settingsProvider);
  }
}
